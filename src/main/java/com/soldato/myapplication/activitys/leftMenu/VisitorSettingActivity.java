/*
 * Shows a settings screen with the app's version name, a row that asks Bugly to check for an
 * upgrade, a row that opens CustomerServiceActivity, and a back button that closes the screen.
 * ButterKnife's binding class assigns the package-private fields and calls the package-private
 * handlers by name.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.common.CustomerServiceActivity;

public class VisitorSettingActivity extends BanWaiActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.fl_suggest)
    FrameLayout flSuggest;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @BindView(R.id.rl_setting_update)
    FrameLayout rlSettingUpdate;

    @Override
    public int layoutID() {
        return R.layout.activity_visitor_setting;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // getAppVersionName returns an empty string when the name is missing or the lookup fails.
        tvSettingVersion.setText(getAppVersionName(this));

    }

    @Override
    protected void requestData() {
        tvTitle.setText("设置");
    }

    @OnClick(R.id.rl_setting_update)
    void update() {

        // Bugly's Beta module performs the check; its result is not handled here.
        Beta.checkUpgrade();

    }

    @OnClick(R.id.fl_suggest)
    void suggest() {
        Intent intent = new Intent();
        intent.setClass(this, CustomerServiceActivity.class);
        startActivity(intent);
    }

    /**
     * 获得版本名
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty name becomes an empty string, so setText never receives null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return versionName;
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
