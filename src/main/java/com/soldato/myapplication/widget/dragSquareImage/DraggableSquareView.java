/*
 * Lays out six fixed slot views on a three-by-three square and keeps one url per slot in urls, the
 * state every operation reads and writes. Changes go through three steps. filled collects the
 * non-empty urls in order, setList writes them back from slot 0 and nulls the rest, and bind shows
 * or clears each image. This keeps photos packed, so for any slot index below the photo count, the
 * slot index is also the photo's list index. Dragging lives in dispatchTouchEvent, which takes
 * over the gesture once a slot's long click sets draggingIndex.
 */
package com.soldato.myapplication.widget.dragSquareImage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldato.myapplication.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of six photo slots: slot 0 large in the top-left, slots 1 and 2 down the right,
 * slots 3 to 5 along the bottom. Photos fill the slots from 0 without gaps. A tap on a slot is
 * passed to the OnSlotClickListener; a long press on a photo picks it up, and dropping it on
 * another photo's slot moves it there.
 */
public class DraggableSquareView extends ViewGroup {

    /**
     * onLayout's cell table and every loop here assume exactly six slots.
     */
    public static final int SLOT_COUNT = 6;

    private final FrameLayout[] slots = new FrameLayout[SLOT_COUNT];
    private final ImageView[] images = new ImageView[SLOT_COUNT];
    /**
     * Slot urls, where null or empty means an empty slot. setList keeps them packed from index 0;
     * fillItemImage's replace path writes in place at an index that already holds a photo.
     */
    private final String[] urls = new String[SLOT_COUNT];
    private final int gap;
    private OnSlotClickListener onSlotClickListener;
    /**
     * Index of the slot being dragged, or -1. It is set by a slot's long click and cleared when
     * the gesture ends.
     */
    private int draggingIndex = -1;
    /**
     * Where the gesture started, in this view's coordinates; each move translates the dragged slot
     * by the distance from here.
     */
    private float dragDownX;
    private float dragDownY;

    /**
     * Opens the picker for a slot. isModify is true when the slot already has a photo, which the
     * new one replaces.
     */
    public interface Listener {
        void pickImage(int imageStatus, boolean isModify);

        void takePhoto(int imageStatus, boolean isModify);
    }

    public interface OnSlotClickListener {
        void onSlotClick(int index, boolean hasImage);
    }

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp gap between slots, used by both onMeasure and onLayout.
        gap = DisplayUtil.dip2px(context, 4);
        for (int i = 0; i < SLOT_COUNT; i++) {
            FrameLayout slot = new FrameLayout(context);
            slot.setBackgroundColor(Color.parseColor("#F2F3F5"));
            TextView plus = new TextView(context);
            plus.setText("+");
            plus.setTextSize(28);
            plus.setTextColor(Color.parseColor("#BBBBBB"));
            plus.setGravity(Gravity.CENTER);
            // The plus label is added first and the image second, so the image draws over it; bind
            // hides the image to let the label show.
            slot.addView(plus, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slot.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int index = i;
            slot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSlotClickListener != null) {
                        // hasImage is read at tap time, so it reflects the current urls after any
                        // reorder or delete.
                        onSlotClickListener.onSlotClick(index, !TextUtils.isEmpty(urls[index]));
                    }
                }
            });
            slot.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Empty slots cannot be dragged; returning false leaves the press to normal
                    // handling.
                    if (TextUtils.isEmpty(urls[index])) {
                        return false;
                    }
                    draggingIndex = index;
                    // Moves the slot to the top of the drawing order so the lifted photo passes
                    // over the other slots.
                    v.bringToFront();
                    v.setScaleX(1.05f);
                    v.setScaleY(1.05f);
                    return true;
                }
            });
            slots[i] = slot;
            images[i] = image;
            addView(slot);
        }
    }

    public void setOnSlotClickListener(OnSlotClickListener onSlotClickListener) {
        this.onSlotClickListener = onSlotClickListener;
    }

    /**
     * Puts a photo in. With isModify it replaces the photo of slot imageStatus; otherwise it goes
     * into the first empty slot.
     */
    public void fillItemImage(int imageStatus, String imageUrl, boolean isModify) {
        // Replacing in place needs a valid slot that still holds a photo. Otherwise, for example
        // if that photo was deleted while the picker was open, the url is added after the last
        // photo instead.
        if (isModify && imageStatus >= 0 && imageStatus < SLOT_COUNT && !TextUtils.isEmpty(urls[imageStatus])) {
            urls[imageStatus] = imageUrl;
        } else {
            List<String> list = filled();
            // With all six slots full, the new url is dropped.
            if (list.size() >= SLOT_COUNT) {
                return;
            }
            list.add(imageUrl);
            setList(list);
        }
        bind();
    }

    /** Removes the photo of a slot; later photos move up one slot. */
    public void deleteImage(int index) {
        List<String> list = filled();
        // Because photos are packed, the slot index is also the list index. An index at or past
        // the photo count changes nothing.
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            setList(list);
            bind();
        }
    }

    /** Shows these photos from slot 0 on; more than six are dropped. */
    public void setImages(String[] imageUrls) {
        List<String> list = new ArrayList<>();
        if (imageUrls != null) {
            for (String url : imageUrls) {
                // Empty entries are skipped and the rest pack together: {a, "", b} fills slots 0
                // and 1.
                if (!TextUtils.isEmpty(url) && list.size() < SLOT_COUNT) {
                    list.add(url);
                }
            }
        }
        setList(list);
        bind();
    }

    /** The photos by slot index; empty slots are left out. */
    public SparseArray<String> getImageUrls() {
        SparseArray<String> array = new SparseArray<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                array.put(i, urls[i]);
            }
        }
        return array;
    }

    /**
     * Returns the non-empty urls in slot order; callers edit this list and write it back with
     * setList.
     */
    private List<String> filled() {
        List<String> list = new ArrayList<>();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                list.add(url);
            }
        }
        return list;
    }

    private void setList(List<String> list) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            urls[i] = i < list.size() ? list.get(i) : null;
        }
    }

    private void bind() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (TextUtils.isEmpty(urls[i])) {
                // Clearing through Glide cancels any load still running, so a late result cannot
                // put an old photo into an emptied slot.
                Glide.with(getContext().getApplicationContext()).clear(images[i]);
                images[i].setImageDrawable(null);
                images[i].setVisibility(GONE);
            } else {
                images[i].setVisibility(VISIBLE);
                Glide.with(getContext().getApplicationContext()).load(urls[i]).into(images[i]);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When no drag is in progress, events go through normal dispatch so slots receive clicks
        // and long clicks.
        if (draggingIndex < 0) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragDownX = event.getX();
                dragDownY = event.getY();
            }
            boolean handled = super.dispatchTouchEvent(event);
            if (draggingIndex >= 0) {
                // A long press has just picked up a photo: the slot's own gesture ends here.
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                // The cancel ends the slots' own gesture tracking, so the rest of this gesture
                // only moves the photo.
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                // Keeps a scrolling parent from taking the gesture over while the photo moves.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return handled;
        }
        // From here on the slots get no events; this view handles them until UP or CANCEL.
        View dragged = slots[draggingIndex];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Translation is measured from the original down point, and the slot's layout
                // position does not change during the drag.
                dragged.setTranslationX(event.getX() - dragDownX);
                dragged.setTranslationY(event.getY() - dragDownY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a real release picks a drop target; a cancel puts the photo back in its own
                // slot.
                int target = event.getActionMasked() == MotionEvent.ACTION_UP
                        ? slotAt((int) event.getX(), (int) event.getY()) : -1;
                dragged.setTranslationX(0);
                dragged.setTranslationY(0);
                dragged.setScaleX(1f);
                dragged.setScaleY(1f);
                List<String> list = filled();
                // Drops on an empty slot or outside the grid are ignored. Example with photos A,
                // B, C, D in slots 0 to 3: dropping slot 0 on slot 2 removes A, giving B, C, D.
                // Inserting A at 2 then gives B, C, A, D.
                if (target >= 0 && target != draggingIndex && target < list.size()) {
                    String moved = list.remove(draggingIndex);
                    list.add(target, moved);
                    setList(list);
                    bind();
                }
                draggingIndex = -1;
                // Relayout after bringToFront and the reset, so every slot goes back to its cell.
                requestLayout();
                break;
            default:
                break;
        }
        return true;
    }

    private int slotAt(int x, int y) {
        Rect rect = new Rect();
        for (int i = 0; i < SLOT_COUNT; i++) {
            // The dragged slot is under the finger itself, so it is skipped.
            if (i == draggingIndex) {
                continue;
            }
            // getHitRect gives the slot's bounds in this view's coordinates, the same space as the
            // event's x and y.
            slots[i].getHitRect(rect);
            if (rect.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Divides the width into three equal cells with two gaps. Example: 1080 px wide, no
        // padding and a 12 px gap give a cell of (1080 − 24) / 3 = 352.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        for (int i = 0; i < SLOT_COUNT; i++) {
            // Slot 0 spans two cells and the gap between them: 2 × 352 + 12 = 716.
            int size = i == 0 ? cell * 2 + gap : cell;
            // Clamped at 0 because a width smaller than padding plus gaps makes the cell negative.
            int spec = MeasureSpec.makeMeasureSpec(Math.max(0, size), MeasureSpec.EXACTLY);
            slots[i].measure(spec, spec);
        }
        // The height is three cells and two gaps; in the example, 3 × 352 + 24 = 1080, the same as
        // the width.
        setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + 3 * cell + 2 * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Computed the same way as in onMeasure, so the positions match the measured sizes.
        int cell = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        // Column and row of each slot's top-left cell.
        int[][] cells = {{0, 0}, {2, 0}, {2, 1}, {0, 2}, {1, 2}, {2, 2}};
        for (int i = 0; i < SLOT_COUNT; i++) {
            // A slot in column c starts c × (cell + gap) after the padding. Slot 1, in column 2,
            // starts at 2 × 364 = 728, just past slot 0's 716 px plus the 12 px gap.
            int left = getPaddingLeft() + cells[i][0] * (cell + gap);
            int top = getPaddingTop() + cells[i][1] * (cell + gap);
            slots[i].layout(left, top, left + slots[i].getMeasuredWidth(), top + slots[i].getMeasuredHeight());
        }
    }
}
