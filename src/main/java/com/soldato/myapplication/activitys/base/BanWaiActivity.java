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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldato.myapplication.R;

/**
 * Base of the screens that give their layout through layoutID(). onCreate sets the layout, binds
 * the views, then runs processingLogic and requestData in that order.
 */
public abstract class BanWaiActivity extends AppCompatActivity {

    protected Activity context;
    /**
     * Set by initLoadingNetError from the screen's ll_network_error and ll_progress_bar views.
     */
    protected View netError;
    protected View progress;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(layoutID());
        unbinder = ButterKnife.bind(this);
        processingLogic(savedInstanceState);
        requestData();
    }

    public abstract int layoutID();

    public abstract void processingLogic(Bundle savedInstanceState);

    protected abstract void requestData();

    /**
     * The launching intent's extras, or an empty bundle when it has none.
     */
    public Bundle getBundle() {
        Bundle extras = getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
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
     * Lays the content out under a transparent status bar (translucent status on KitKat).
     */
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

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
