package com.soldato.myapplication.activitys.base;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.soldato.myapplication.R;

/**
 * Base of BaseCommonActivity and BaseMeetingActivity. Every layout set here is wrapped in
 * flBaseCommon, the frame that StatusUtils colours behind the toolbar.
 */
public class BaseActivity extends AppCompatActivity {

    public FrameLayout flBaseCommon;
    protected View netError;
    protected View progress;
    private boolean statuContent;
    private boolean statuColor;

    @Override
    public void setContentView(int layoutResID) {
        flBaseCommon = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, flBaseCommon, true);
        super.setContentView(flBaseCommon);
    }

    /**
     * Views inflated but not yet attached (e.g. in setView) are not found; the helpers below then
     * do nothing until a later call finds them.
     */
    protected void initLoadingNetError() {
        netError = findViewById(R.id.ll_network_error);
        progress = findViewById(R.id.ll_progress_bar);
        View retry = findViewById(R.id.tv_error_retry);
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetry();
                }
            });
        }
    }

    protected void onRetry() {
        hideErrorView();
        showLoading();
    }

    protected void showLoading() {
        if (progress != null) progress.setVisibility(View.VISIBLE);
    }

    protected void hideLoading() {
        if (progress != null) progress.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        if (netError != null) netError.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        if (netError != null) netError.setVisibility(View.GONE);
    }

    public void setStatuContent(boolean statuContent) {
        this.statuContent = statuContent;
    }

    public void setStatuColor(boolean statuColor) {
        this.statuColor = statuColor;
    }

    public void initStatuBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statuContent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (statuColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
