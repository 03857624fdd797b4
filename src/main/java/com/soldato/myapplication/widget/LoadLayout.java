/*
 * Frame that stacks a content view under a generated loading panel and error text, and shows
 * exactly one of the three. The content comes from the inflated children or from setSuccessView,
 * and the two state views are added after it so they sit on top. Every state change sets state,
 * makes sure the state views are attached and then runs apply, which sets visibility from that one
 * field. A tap on the error text switches to loading and asks OnReloadListener.reLoad to fetch
 * again.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldato.myapplication.utils.DisplayUtil;

/**
 * Shows one of three states over the same area: loading (a spinner), error (a tap-to-retry text
 * that calls OnReloadListener.reLoad) or success (the content). The content is either given with
 * setSuccessView or is the layout's own children.
 */
public class LoadLayout extends FrameLayout {

    private static final int STATE_LOADING = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_SUCCESS = 2;

    private final LinearLayout loadingView;
    private final TextView errorView;
    private View successView;
    /**
     * Starts in the success state, so content is visible until showLoading or showError is called.
     */
    private int state = STATE_SUCCESS;
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void reLoad();
    }

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextColor(Color.parseColor("#999999"));
        loadingText.setPadding(0, DisplayUtil.dip2px(context, 8), 0, 0);
        loadingView.addView(loadingText);

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setText("加载失败，点击重试");
        errorView.setTextColor(Color.parseColor("#999999"));
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the error stays shown. showLoading
                // runs before reLoad, so a reLoad that reports failure at once with showError is
                // not overwritten.
                if (onReloadListener != null) {
                    showLoading();
                    onReloadListener.reLoad();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in the layout file are the content.
        if (successView == null && getChildCount() > 0) {
            if (getChildCount() == 1) {
                successView = getChildAt(0);
            } else {
                // Several children are moved into one new frame so apply can show or hide them as
                // a single view; always taking index 0 keeps their order.
                FrameLayout content = new FrameLayout(getContext());
                while (getChildCount() > 0) {
                    View child = getChildAt(0);
                    removeViewAt(0);
                    content.addView(child);
                }
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                successView = content;
            }
        }
        // Added after the content, so the loading and error views are drawn above it.
        attachStateViews();
        apply();
    }

    private void attachStateViews() {
        // The parent check keeps each state view from being added twice, since this runs on every
        // state change.
        if (loadingView.getParent() == null) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (errorView.getParent() == null) {
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Puts view in as the content, replacing an earlier one. The current state is kept, so a view
     * set while loading stays hidden until showSuccess.
     */
    public void setSuccessView(View view) {
        if (successView != null) {
            removeView(successView);
        }
        successView = view;
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Index 0 puts the content below any state views that are already attached.
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        attachStateViews();
        apply();
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void showLoading() {
        state = STATE_LOADING;
        attachStateViews();
        apply();
    }

    public void showError() {
        state = STATE_ERROR;
        attachStateViews();
        apply();
    }

    public void showSuccess() {
        state = STATE_SUCCESS;
        attachStateViews();
        apply();
    }

    private void apply() {
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        // Before any content is set, only the loading and error views are toggled.
        if (successView != null) {
            successView.setVisibility(state == STATE_SUCCESS ? VISIBLE : GONE);
        }
    }
}
