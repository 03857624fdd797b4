/*
 * Shows a man or woman choice during sign-up and forwards it to the school screen. The two
 * ImageViews only display the selection: both are made non-clickable at setup, and the surrounding
 * rows take the taps. Tapping a row marks its image and disables input. After 500 ms it sets sex
 * on the incoming LoginParams ("0" for man, "1" for woman) and starts LoginSchoolActivity. The
 * next button does the same without the delay, reading whichever image is selected, and stays
 * disabled until a row's delayed navigation runs.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;
import com.soldato.myapplication.utils.ToastUtil;

public class LoginSexActivity extends BanWaiActivity {
    @Override
    protected void requestData() {

    }

    @Override
    public int layoutID() {
        return R.layout.activity_login_sex;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // Clicks go to the ll_man and ll_woman rows, not to these images; next() reads the images'
        // selected state as the record of the choice.
        scbWoman.setClickable(false);
        scbWoman.setEnabled(false);
        scbMan.setClickable(false);
        scbWoman.setClickable(false);

        // A row tap enables this button only inside its delayed runnable, just before navigating.
        tvNext.setEnabled(false);
    }

    @OnClick(R.id.iv_navigation_icon)
    void back() {
        finish();
    }

    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tb_base_common)
    RelativeLayout tbBaseCommon;
    @BindView(R.id.tv_hiht1)
    TextView tvHiht1;
    @BindView(R.id.iv_navigation_icon)
    ImageView ivNavigationIcon;
    @BindView(R.id.scb_man)
    ImageView scbMan;
    @BindView(R.id.scb_woman)
    ImageView scbWoman;

    /**
     * Reachable only after a row's runnable has enabled the button, for example on coming back
     * from the school screen. The toast covers the case where neither image is selected.
     */
    @OnClick(R.id.tv_next)
    void next() {
        if (!scbMan.isSelected() && !scbWoman.isSelected()) {
            ToastUtil.showToast(this, "请选择性别");
            return;
        }
        Intent mIntent = new Intent(this, LoginSchoolActivity.class);
        // Expects the caller to have passed a LoginParams under "params". Sex becomes "0" if the
        // man image is selected, and "1" otherwise.
        LoginParams params = (LoginParams) getIntent().getSerializableExtra("params");
        params.setSex(scbMan.isSelected() ? "0" : "1");
        mIntent.putExtra("params", params);
        startActivity(mIntent);
    }

    @OnClick(R.id.ll_man)
    void man() {
        scbMan.setSelected(true);
        scbWoman.setSelected(false);
        // Both rows and the next button are disabled during the 500 ms delay so that a second tap
        // cannot queue another screen. They are enabled again just before navigating.
        llMan.setEnabled(false);
        llWoman.setEnabled(false);
        tvNext.setSelected(true);
        tvNext.setEnabled(false);

        // The runnable re-enables the rows and the button before navigating, so they are usable if
        // the user comes back. It writes sex directly instead of reading the images.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llMan.setEnabled(true);
                llWoman.setEnabled(true);
                tvNext.setEnabled(true);
                Intent mIntent = new Intent(LoginSexActivity.this, LoginSchoolActivity.class);
                LoginParams params = (LoginParams) getIntent().getSerializableExtra("params");
                params.setSex("0");
                mIntent.putExtra("params", params);
                startActivity(mIntent);
            }
        }, 500);

    }

    /**
     * Same as man(), but selects the woman image and sends sex "1".
     */
    @OnClick(R.id.ll_woman)
    void woman() {
        scbWoman.setSelected(true);
        scbMan.setSelected(false);
        llMan.setEnabled(false);
        llWoman.setEnabled(false);
        tvNext.setSelected(true);
        tvNext.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llMan.setEnabled(true);
                llWoman.setEnabled(true);
                tvNext.setEnabled(true);
                Intent mIntent = new Intent(LoginSexActivity.this, LoginSchoolActivity.class);
                LoginParams params = (LoginParams) getIntent().getSerializableExtra("params");
                params.setSex("1");
                mIntent.putExtra("params", params);
                startActivity(mIntent);
            }
        }, 500);
    }
}
