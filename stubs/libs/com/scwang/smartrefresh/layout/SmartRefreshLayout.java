// Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one content view. Pulling down past the header's height refreshes; pulling up past the
 * footer's height, or scrolling the content to its end, loads more. autoRefresh() refreshes
 * without a gesture. The listeners run on the main thread; finishRefresh/finishLoadMore end the
 * states.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private View content;
    private RefreshHeader header;
    private TextView footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;

    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator animator;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableOverScrollDrag = false;
    private boolean noMoreData = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private float downY;
    private int dragDirection;
    private View scrollTarget;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkAutoLoadMore();
                }
            };
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = dp(60);
        footerHeight = dp(50);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---- children ----

    private void resolveChildren() {
        if (content != null && content.getParent() == this) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (child != footer && content == null) {
                content = child;
            }
        }
        if (header == null) {
            ClassicsHeader classics = new ClassicsHeader(getContext());
            header = classics;
            addViewInLayout(classics, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight), true);
        }
        if (footer == null) {
            footer = new TextView(getContext());
            footer.setGravity(Gravity.CENTER);
            addViewInLayout(footer, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, footerHeight), true);
            updateFooterText(true);
        }
        scrollTarget = findScrollTarget(content);
        if (scrollTarget instanceof RecyclerView) {
            ((RecyclerView) scrollTarget).removeOnScrollListener(recyclerScrollListener);
            ((RecyclerView) scrollTarget).addOnScrollListener(recyclerScrollListener);
        }
    }

    private static View findScrollTarget(View root) {
        if (root == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                    || v instanceof android.support.v4.widget.NestedScrollView || v instanceof WebView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return root;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resolveChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        resolveChildren();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.getView().measure(childWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(childWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.getView().layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
        applySpinner();
    }

    // ---- gesture ----

    private boolean canScrollUp() {
        return scrollTarget != null && scrollTarget.canScrollVertically(-1);
    }

    private boolean canScrollDown() {
        return scrollTarget != null && scrollTarget.canScrollVertically(1);
    }

    private boolean loadMoreAllowed() {
        return enableLoadMore && !noMoreData && (loadMoreListener != null || multiPurposeListener != null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detectDrag(ev);
    }

    /** Starts a drag once the finger moved past the slop toward a side the content can't scroll to. */
    private boolean detectDrag(MotionEvent ev) {
        if (!isEnabled() || content == null || state != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (enableRefresh || enableOverScrollDrag) && !canScrollUp()) {
                    dragDirection = 1;
                    downY += touchSlop;
                    return true;
                }
                if (dy < -touchSlop && (loadMoreAllowed() || enableOverScrollDrag) && !canScrollDown()) {
                    dragDirection = -1;
                    downY -= touchSlop;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            // No child took the touch: watch it here for a drag.
            detectDrag(ev);
            return state == RefreshState.None;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Drag offset here is a flat half of the finger's travel with no upper bound; the
                // real layout passes the pull through a resistance curve that levels off near its
                // maximum drag height.
                int offset = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (dragDirection > 0) {
                    offset = Math.max(0, offset);
                    setState(enableRefresh && offset >= headerHeight
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(0, offset);
                    setState(loadMoreAllowed() && -offset >= footerHeight
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(offset, true);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void checkAutoLoadMore() {
        if (enableAutoLoadMore && state == RefreshState.None && loadMoreAllowed() && scrollTarget != null
                && !canScrollDown() && canScrollUp()) {
            startLoadMore();
        }
    }

    // ---- states ----

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight);
        post(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) {
                    return;
                }
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
                if (multiPurposeListener != null) {
                    multiPurposeListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        updateFooterText(true);
        animateSpinner(-footerHeight);
        post(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Loading) {
                    return;
                }
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
                if (multiPurposeListener != null) {
                    multiPurposeListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void updateFooterText(boolean success) {
        if (footer == null) {
            return;
        }
        if (noMoreData) {
            footer.setText("没有更多数据了");
        } else if (state == RefreshState.Loading) {
            footer.setText("正在加载...");
        } else if (state == RefreshState.LoadFinish) {
            footer.setText(success ? "加载完成" : "加载失败");
        } else {
            footer.setText("上拉加载更多");
        }
    }

    /** Shows the finished state, then returns to None on the next main-loop turn. */
    private void finish(RefreshState finishState, boolean success) {
        setState(finishState);
        updateFooterText(success);
        // The finished state lasts only until the next main-loop turn here; in the real layout the
        // header stays in its finished look for a delay the header itself returns, and only then
        // springs back.
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.RefreshFinish || state == RefreshState.LoadFinish) {
                    setState(RefreshState.None);
                    updateFooterText(true);
                    animateSpinner(0);
                }
            }
        });
    }

    // ---- spinner (how far header or footer is pulled out) ----

    private void moveSpinner(int value, boolean dragging) {
        spinner = value;
        applySpinner();
        if (multiPurposeListener != null && header != null && value >= 0) {
            multiPurposeListener.onHeaderMoving(header, dragging, value * 1f / headerHeight, value,
                    headerHeight, (int) (headerHeight * 2.5f));
        }
    }

    private void applySpinner() {
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (header != null) {
            header.getView().setTranslationY(Math.max(spinner, 0));
        }
        if (footer != null) {
            footer.setTranslationY(Math.min(spinner, 0));
        }
    }

    private void animateSpinner(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    // ---- RefreshLayout ----

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh) {
            finish(RefreshState.RefreshFinish, success);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad
                || state == RefreshState.ReleaseToLoad) {
            finish(RefreshState.LoadFinish, success);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMore(true);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooterText(true);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore && listener != null) {
            enableLoadMore = true;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
