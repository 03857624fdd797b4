/*
 * Shows a centred privacy-policy dialog that cannot be cancelled, loading a policy web page inside
 * the tv_tips frame through AgentWeb. The user must choose agree or disagree. Agree stores a flag
 * in shared preferences, dismisses, and hands control to the subclass's agreeClick. Disagree
 * dismisses and finishes the host activity, and tapping the frame opens a separate web activity
 * with the terms page.
 */
package com.soldato.myapplication.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.WebviewActivity;
import com.soldato.myapplication.utils.SharedPrefUtil;

public abstract class PrivacyPolicyDialog extends Dialog {

    @BindView(R.id.tv_tips)
    FrameLayout tvTips;
    /**
     * An Activity rather than a plain Context, because disagree calls finish on it and
     * AgentWeb.with receives it as host.
     */
    private final Activity context;

    public PrivacyPolicyDialog(Activity context) {
        super(context, R.style.no_border_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_privacy_policy);
        ButterKnife.bind(this);
        // Back presses and outside taps are both disabled, so agree and disagree are the only ways
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        Window w = getWindow();
        w.setGravity(Gravity.CENTER);
        w.setBackgroundDrawableResource(R.color.transparent);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;

        // AgentWeb attaches its web view inside tvTips, filling it, and starts loading the address
        // returned by App.serverUrl.
        AgentWeb agentWeb = AgentWeb.with(context)
                .setAgentWebParent(tvTips, new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                //传入AgentWeb 的父控件 。
                .useDefaultIndicator(context.getResources().getColor(R.color.colorAccent))// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(App.serverUrl("https://www.app-host.example/client/privacy"));
        // A wide viewport combined with overview mode fits the page width to the view.
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口 使页面全屏
        settings.setLoadWithOverviewMode(true); //设置webview加载的页面的模式
    }

    @OnClick(R.id.tv_tips)
    void tips() {
        Intent i = new Intent(context, WebviewActivity.class);
        i.putExtra("title", "班外相关政策与协议");
        i.putExtra("url", "https://www.app-host.example/websiteabout/term");
        context.startActivity(i);
    }

    @OnClick(R.id.tv_agree)
    void agree() {
        // The flag is written before agreeClick runs, so code reached from agreeClick already
        // reads it as true.
        SharedPrefUtil.putBoolean(context, "AGREE_PRIVACY_POLICY", true);
        dismiss();
        agreeClick();
    }

    public abstract void agreeClick();

    @OnClick(R.id.tv_disagree)
    void disagree() {
        // Declining closes the host activity as well as the dialog.
        dismiss();
        context.finish();
    }
}
