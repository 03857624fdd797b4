/*
 * Keeps the caller's text in fullText and decides at measure time whether to show it whole or cut
 * with a coloured ending. Every setter resets laidOutWidth to -1, so the next onMeasure calls
 * layoutText, which builds a StaticLayout at the available width, picks the text to show and
 * records ellipsizeStart. onTouchEvent then uses ellipsizeStart to tell a tap on the ending from a
 * tap elsewhere. The settingShown flag separates the view's own writes of the displayed text from
 * text set by callers.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text that is cut to maxLineCount lines with a coloured "展开" ending while collapsed, and shown
 * whole while expanded. A tap on the ending reports onClick(true); a tap elsewhere onClick(false).
 */
public class ExpandTextView extends AppCompatTextView {

    private int maxLineCount = 3;
    private String ellipsizeText = " ...展开";
    private int ellipsizeColor = Color.parseColor("#999999");
    private CharSequence fullText = "";
    private boolean expanded;
    private Callback callback;
    private OnClickExpandTextViewListener onClickExpandTextViewListener;
    /** Where the coloured ending starts in the shown text, or -1 when none is shown. */
    private int ellipsizeStart = -1;
    /**
     * The content width used by the last layoutText; -1 forces a new layout on the next measure.
     */
    private int laidOutWidth = -1;
    /**
     * True only while showText writes, so the setText override does not replace fullText with the
     * cut version.
     */
    private boolean settingShown;

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }

    public interface OnClickExpandTextViewListener {
        void onClick(boolean isExpand);
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
        laidOutWidth = -1;
    }

    public void setEllipsizeText(String ellipsizeText, int color) {
        this.ellipsizeText = ellipsizeText;
        this.ellipsizeColor = color;
        laidOutWidth = -1;
    }

    public void setOnClickExpandTextViewListener(OnClickExpandTextViewListener listener) {
        this.onClickExpandTextViewListener = listener;
    }

    /**
     * Sets whether the text is shown whole (true) or collapsed (false).
     */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        laidOutWidth = -1;
        // requestLayout makes onMeasure run again, and the reset width makes it redo layoutText
        // with the new flag.
        requestLayout();
    }

    public void setText(CharSequence text, boolean expanded, Callback callback) {
        this.fullText = text == null ? "" : text;
        this.expanded = expanded;
        this.callback = callback;
        laidOutWidth = -1;
        // The whole text is shown at once; any cutting happens at the next measure, once the width
        // is known.
        showText(fullText);
        requestLayout();
    }

    private void showText(CharSequence text) {
        settingShown = true;
        setText(text);
        settingShown = false;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingShown) {
            // Text set from outside becomes the new full text, while expanded and callback keep
            // their earlier values.
            fullText = text == null ? "" : text;
            laidOutWidth = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Skips re-layout when the width is still unknown (0) or unchanged, so repeated measure
        // passes do not rebuild the StaticLayout.
        if (width > 0 && width != laidOutWidth) {
            laidOutWidth = width;
            layoutText(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void layoutText(int width) {
        Layout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        ellipsizeStart = -1;
        // Text that fits gets no ending, even when collapsed, and reports onLoss.
        if (layout.getLineCount() <= maxLineCount) {
            showText(fullText);
            if (callback != null) {
                callback.onLoss();
            }
            return;
        }
        if (expanded) {
            showText(fullText);
            if (callback != null) {
                callback.onExpand();
            }
            return;
        }
        // Trims the last allowed line from its end until its kept part plus the ending fits the
        // width and the last kept character is not a line break. For example, at width 300 with an
        // ending 60 wide, characters are dropped until the kept part measures 240 or less. Keeping
        // a trailing '\n' would push the ending onto a new line.
        int lineStart = layout.getLineStart(maxLineCount - 1);
        int end = layout.getLineEnd(maxLineCount - 1);
        float endWidth = getPaint().measureText(ellipsizeText);
        while (end > lineStart && (getPaint().measureText(fullText, lineStart, end) + endWidth > width
                || fullText.charAt(end - 1) == '\n')) {
            end--;
        }
        // Copying a range keeps the spans of the kept part, and the colour span then covers only
        // the appended ending.
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText, 0, end);
        ellipsizeStart = builder.length();
        builder.append(ellipsizeText);
        builder.setSpan(new ForegroundColorSpan(ellipsizeColor), ellipsizeStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText(builder);
        if (callback != null) {
            callback.onCollapse();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the normal TextView touch handling, including click listeners,
        // applies.
        if (onClickExpandTextViewListener == null) {
            return super.onTouchEvent(event);
        }
        // Only the release is reported; every event returns true so the press is consumed and the
        // release arrives here, and super is not called, so the view's own click listener never
        // fires.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onEnding = false;
            Layout layout = getLayout();
            if (ellipsizeStart >= 0 && layout != null) {
                // Touch coordinates are turned into layout coordinates by removing the padding and
                // adding the scroll.
                int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
                int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
                // A tap on the last line past the start of the ending counts as the ending; a tap
                // in the blank space to its right maps to the line's end offset and counts as
                // well.
                onEnding = offset >= ellipsizeStart && line == layout.getLineCount() - 1;
            }
            onClickExpandTextViewListener.onClick(onEnding);
        }
        return true;
    }
}
