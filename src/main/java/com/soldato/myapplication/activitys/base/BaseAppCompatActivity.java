package com.soldato.myapplication.activitys.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.soldato.myapplication.R;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the screens that set their own layout and bind it themselves, and of BaseActivity and
 * BanWaiActivity: the loading and error views and the status bar. A subclass with
 * {@code @Subscribe} methods is registered on the default EventBus for its whole life.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Set by initLoadingNetError from the screen's ll_network_error and ll_progress_bar views.
     */
    protected View netError;
    protected View progress;
    private boolean statuContent;
    private boolean statuColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (registersEvents() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Whether onCreate registers the screen: by default when it has {@code @Subscribe} methods. */
    protected boolean registersEvents() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts cls for a result, with bundle as its extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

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

    /**
     * Retry tapped on the error view: the error goes away and the loading view shows. Subclasses
     * request their data again after calling super.
     */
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

    /**
     * True draws the content under a transparent status bar; applied by initStatuBar.
     */
    public void setStatuContent(boolean statuContent) {
        this.statuContent = statuContent;
    }

    /**
     * True gives the status bar dark icons for a light background; applied by initStatuBar.
     */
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

    protected void fullScreen(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
