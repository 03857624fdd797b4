/*
 * Adapter view that builds at most three cards from the adapter's first items and lays them on top
 * of each other, centred, with lower cards scaled down. Data changes only set dataChanged and
 * request a layout. onLayout does the rebuild unless the top card is being dragged or is flying
 * out. The top card gets a FlingCardListener that drags it, sends it off when it is released past
 * a quarter of the width, or reports a tap. When the fly-out ends, the listener is told to drop
 * the first item, the exit is reported and a new layout rebuilds the stack from the updated
 * adapter.
 */
package com.soldato.myapplication.widget.MeetPhotoCard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * A stack of cards from an Adapter, item 0 on top. The top card follows the finger; released far
 * enough to one side (or sent with selectLeft/selectRight) it flies out, and the listener is told
 * removeFirstObjectInAdapter() and then onLeftCardExit/onRightCardExit. A tap on the top card
 * reports onItemClicked(0, isRight) with whether the right half was tapped.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /**
     * Number of cards built per rebuild; later items get views only after earlier ones are
     * removed.
     */
    private static final int MAX_VISIBLE = 3;
    /**
     * onAdapterAboutToEmpty fires on every layout while the adapter holds this many items or
     * fewer.
     */
    private static final int MIN_ADAPTER_STACK = 2;
    /**
     * Scale lost per level below the top: one below is 0.96, two below is 0.92.
     */
    private static final float STACK_SCALE_STEP = 0.04f;

    private Adapter adapter;
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only marks the data stale; the views are rebuilt during the next onLayout.
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };
    private boolean dataChanged;
    /**
     * True while onLayout runs, so any requestLayout call made during that pass is swallowed
     * instead of starting another pass.
     */
    private boolean inLayout;
    private View activeCard;
    private FlingCardListener topCardListener;
    private onFlingListener flingListener;
    private OnItemClickListener onItemClickListener;

    public interface onFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent);

        /** True when there is nothing left to swipe. */
        boolean isLastData();
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object isRight);
    }

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(onFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Moves the top card; its selectLeft/selectRight send it off. */
    public FlingCardListener getTopCardListener() {
        // The placeholder's null card makes onTouch return false and selectLeft/selectRight do
        // nothing, so callers need no null check.
        if (topCardListener == null) {
            // No card yet: a listener with nothing to move.
            return new FlingCardListener(null, null);
        }
        return topCardListener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unhooked so its changes stop marking this view stale.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        dataChanged = true;
        requestLayout();
    }

    /** The top card's view, or null when the stack is empty. */
    @Override
    public View getSelectedView() {
        return activeCard;
    }

    /** The top card is always the selection; nothing else can be selected. */
    @Override
    public void setSelection(int position) {
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        inLayout = true;
        // isBusy covers both dragging and flying. Rebuilding then would remove the moving card, so
        // dataChanged stays set and the rebuild waits for a later layout, which the end of a
        // fly-out requests.
        boolean flying = topCardListener != null && topCardListener.isBusy();
        if (dataChanged && !flying) {
            dataChanged = false;
            rebuild();
        }
        layoutCards();
        inLayout = false;
        // Example: with 2 items left, the listener hears onAdapterAboutToEmpty(2) on this layout
        // and on every later one.
        if (adapter.getCount() <= MIN_ADAPTER_STACK && flingListener != null) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    private void rebuild() {
        // Every rebuild discards all cards and asks the adapter for new views, passing no view to
        // reuse.
        removeAllViewsInLayout();
        activeCard = null;
        topCardListener = null;
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        // Added bottom-most first, so item 0 ends up drawn last, on top.
        for (int i = count - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            // A GONE card is skipped; if that is item 0, there is no active card and no touch
            // listener.
            if (card.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                // Cards without layout params fill the stack.
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Adds each card on top of the earlier ones without requesting a layout, since this
            // runs inside onLayout.
            addViewInLayout(card, -1, lp, true);
            if (i == 0) {
                activeCard = card;
                topCardListener = new FlingCardListener(card, adapter.getItem(0));
                card.setOnTouchListener(topCardListener);
            }
        }
    }

    private void layoutCards() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Exact sizes are kept, MATCH_PARENT gets exactly the inner size, and WRAP_CONTENT
            // gets at most that size.
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int heightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            child.measure(widthSpec, heightSpec);
            // Each card is centred in the padded area.
            int l = getPaddingLeft() + (width - child.getMeasuredWidth()) / 2;
            int t = getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            if (child != activeCard) {
                // Cards further down the stack are drawn slightly smaller.
                int depth = childCount - 1 - i;
                float scale = 1f - STACK_SCALE_STEP * depth;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
    }

    /**
     * Drags, flings and taps of the top card.
     */
    public class FlingCardListener implements OnTouchListener {
        private final View card;
        private final Object dataObject;
        /**
         * Smallest movement in pixels before a press counts as a drag instead of a tap.
         */
        private final int touchSlop;
        private float downX;
        private float downY;
        /**
         * Card position at the press, used as the drag origin and as the place resetCard returns
         * to.
         */
        private float cardX;
        private float cardY;
        private boolean dragging;
        /**
         * Set for the whole fly-out; while it is set, touches are refused and
         * selectLeft/selectRight are ignored.
         */
        private boolean busy;

        FlingCardListener(View card, Object dataObject) {
            this.card = card;
            this.dataObject = dataObject;
            this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        boolean isBusy() {
            return busy || dragging;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (card == null || busy) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // On the last data the press is refused, so the card can be neither dragged
                    // nor tapped.
                    if (flingListener != null && flingListener.isLastData()) {
                        return false;
                    }
                    // Raw screen coordinates are used because the card moves under the finger, and
                    // its own coordinates would shift with it.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    cardX = card.getX();
                    cardY = card.getY();
                    dragging = false;
                    // Stops parent views such as scrolling containers from taking over the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        card.setX(cardX + dx);
                        card.setY(cardY + dy);
                        // The tilt grows with the drag: on an 800px-wide view, a 200px drag gives
                        // 15*200/800 = 3.75 degrees.
                        card.setRotation(15f * dx / Math.max(1, getWidth()));
                        if (flingListener != null) {
                            // Progress is dx over a quarter of the width, clamped to -1..1; with a
                            // width of 800, dx 100 gives 0.5 and dx -300 gives -1.
                            flingListener.onScroll(Math.max(-1f, Math.min(1f, dx / threshold())));
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    float dx = event.getRawX() - downX;
                    if (!dragging) {
                        if (onItemClickListener != null) {
                            // A press that never passed the slop is a tap. event.getX is relative
                            // to the card, so the boxed flag is true for the right half.
                            onItemClickListener.onItemClicked(0, event.getX() > card.getWidth() / 2f);
                        }
                    } else if (dx < -threshold()) {
                        flyOut(true);
                    } else if (dx > threshold()) {
                        flyOut(false);
                    } else {
                        resetCard();
                    }
                    dragging = false;
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    // dragging is cleared so isBusy no longer holds back a rebuild.
                    dragging = false;
                    resetCard();
                    return true;
                default:
                    return true;
            }
        }

        private float threshold() {
            return getWidth() / 4f;
        }

        private void resetCard() {
            // The view's animator keeps its listener between animations, so it is cleared here
            // before the return animation.
            card.animate().x(cardX).y(cardY).rotation(0).setDuration(200).setListener(null).start();
            if (flingListener != null) {
                flingListener.onScroll(0);
            }
        }

        public void selectLeft() {
            if (card != null && !busy) {
                cardX = card.getX();
                cardY = card.getY();
                flyOut(true);
            }
        }

        public void selectRight() {
            if (card != null && !busy) {
                cardX = card.getX();
                cardY = card.getY();
                flyOut(false);
            }
        }

        private void flyOut(final boolean left) {
            busy = true;
            // The left target puts the card's right edge a whole view width past the left edge;
            // the right target puts its left edge one card width past the view's right edge.
            float targetX = left ? -getWidth() - card.getWidth() : getWidth() + card.getWidth();
            card.animate()
                    .x(targetX)
                    .rotation(left ? -20 : 20)
                    .setDuration(250)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Otherwise the listener would stay on the view's animator and run
                            // again at the end of any later animation.
                            card.animate().setListener(null);
                            busy = false;
                            // Clearing the card references and marking the data changed lets the
                            // next onLayout rebuild even if the adapter reports no change.
                            activeCard = null;
                            topCardListener = null;
                            dataChanged = true;
                            if (flingListener != null) {
                                // The item is removed before the exit callback, which gets the
                                // data object captured when the card was built.
                                flingListener.removeFirstObjectInAdapter();
                                if (left) {
                                    flingListener.onLeftCardExit(dataObject);
                                } else {
                                    flingListener.onRightCardExit(dataObject);
                                }
                            }
                            requestLayout();
                        }
                    })
                    .start();
        }
    }
}
