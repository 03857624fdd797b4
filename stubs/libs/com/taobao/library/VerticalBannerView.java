// Stand-in for taobao VerticalBannerView (not served here): shows one adapter row at a time and scrolls the next one up.
package com.taobao.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class VerticalBannerView extends LinearLayout {

    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 600;

    private BaseBannerAdapter adapter;
    private View currentView;
    private View nextView;
    private int position;
    private boolean started;
    private AnimatorSet animatorSet;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    /**
     * This constructor reads no XML attributes: the pause between turns and the scroll time are
     * always the fixed GAP and ANIM_DURATION above, whereas the library's VerticalBannerView takes
     * its gap and animation duration from layout attributes.
     */
    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        removeAllViews();
        this.adapter = adapter;
        position = 0;
        currentView = null;
        nextView = null;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        currentView = adapter.getView(this);
        nextView = adapter.getView(this);
        addView(currentView);
        addView(nextView);
        adapter.setItem(currentView, adapter.getItem(0));
        if (adapter.getCount() > 1) {
            adapter.setItem(nextView, adapter.getItem(1));
        }
        nextView.setVisibility(INVISIBLE);
    }

    public void start() {
        if (started || adapter == null || adapter.getCount() < 2) {
            return;
        }
        started = true;
        postDelayed(turn, GAP);
    }

    public void stop() {
        started = false;
        removeCallbacks(turn);
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        if (!started || currentView == null) {
            return;
        }
        final int next = (position + 1) % adapter.getCount();
        adapter.setItem(nextView, adapter.getItem(next));
        float height = getHeight();
        nextView.setTranslationY(height);
        nextView.setVisibility(VISIBLE);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(currentView, View.TRANSLATION_Y, 0, -height),
                ObjectAnimator.ofFloat(nextView, View.TRANSLATION_Y, height, 0));
        animatorSet.setDuration(ANIM_DURATION);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                View shown = nextView;
                nextView = currentView;
                currentView = shown;
                currentView.setTranslationY(0);
                nextView.setTranslationY(0);
                nextView.setVisibility(INVISIBLE);
                position = next;
                if (!cancelled && started) {
                    postDelayed(turn, GAP);
                }
            }
        });
        animatorSet.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both rows sit on top of each other, so the banner is as tall as its tallest row.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        boolean wasStarted = started;
        stop();
        started = wasStarted;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            started = false;
            start();
        }
    }
}
