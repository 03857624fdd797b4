// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Added with RecyclerView.addOnItemTouchListener: watches taps on the list's rows and reports the
 * data position (header row not counted) and, if the tap fell on one, the child view registered
 * with BaseViewHolder.addOnClickListener.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat detector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv || detector == null) {
            recyclerView = rv;
            // This stub's detector reacts only to single taps; the library's SimpleClickListener
            // also reports long presses on rows and on registered child views through its own
            // long-click callbacks.
            detector = new GestureDetectorCompat(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    handleTap(ev);
                    return false;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void handleTap(MotionEvent e) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(row);
        if (!(vh instanceof BaseViewHolder)) {
            return;
        }
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        int position = vh.getLayoutPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        position -= adapter.getHeaderLayoutCount();
        int[] rvLocation = new int[2];
        recyclerView.getLocationInWindow(rvLocation);
        float x = rvLocation[0] + e.getX();
        float y = rvLocation[1] + e.getY();
        View child = null;
        for (Integer id : ((BaseViewHolder) vh).getChildClickViewIds()) {
            View v = row.findViewById(id);
            if (v != null && v.isShown() && v.isEnabled() && contains(v, x, y)) {
                child = v;
                break;
            }
        }
        onTap(adapter, row, child, position);
    }

    private static boolean contains(View v, float x, float y) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + v.getWidth()
                && y >= location[1] && y < location[1] + v.getHeight();
    }

    /** child is the registered child view under the tap, or null. */
    abstract void onTap(BaseQuickAdapter adapter, View row, View child, int position);
}
