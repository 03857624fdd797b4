package com.soldato.myapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.DensityUtil;

/**
 * Collapsible text block of the list rows: shows at most maxCollapsedLines lines with a "展开"
 * ending. Tapping the ending calls the OnExpandListener given to setText (the row flips its
 * expanded flag and rebinds); tapping the rest of the text calls the TextViewClickListener, or
 * clicks the row around it when there is none.
 */
public class ExpandLayout extends LinearLayout {

    private OnExpandListener mListener;
    private TextViewClickListener textViewClickListener;
    private ExpandTextView expandTextView;

    public interface TextViewClickListener {
        void onClick();
    }

    public interface OnExpandListener {
        void expandChange();
    }

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Index order of the ExpandLayout attributes: collapsed lines, text size, text colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        int maxCollapsedLines = typedArray.getInt(0, 3);
        float contentTextSize = typedArray.getDimension(1, DensityUtil.sp2px(context, 15));
        int contentTextColor = typedArray.getColor(2, getResources().getColor(R.color.home_text_black));
        typedArray.recycle();

        setOrientation(VERTICAL);
        expandTextView = new ExpandTextView(context);
        expandTextView.setMaxLineCount(maxCollapsedLines);
        expandTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        expandTextView.setTextColor(contentTextColor);
        expandTextView.setEllipsizeText(" ...展开", Color.parseColor("#999999"));
        addView(expandTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        expandTextView.setOnClickExpandTextViewListener(new ExpandTextView.OnClickExpandTextViewListener() {
            @Override
            public void onClick(boolean isExpand) {
                if (isExpand) {
                    if (mListener != null) {
                        mListener.expandChange();
                    } else {
                        expandTextView.setChanged(true);
                    }
                } else if (textViewClickListener != null) {
                    textViewClickListener.onClick();
                } else {
                    // Without its own listener a tap on the text counts as a tap on the row
                    // around it.
                    ViewParent parent = getParent();
                    while (parent instanceof View) {
                        View view = (View) parent;
                        if (view.hasOnClickListeners()) {
                            view.performClick();
                            break;
                        }
                        parent = view.getParent();
                    }
                }
            }
        });
    }

    /**
     * isExpanded true shows the whole text; listener is told when the "展开" ending is tapped.
     */
    public void setText(CharSequence charSequence, boolean isExpanded, OnExpandListener listener) {
        this.mListener = listener;
        expandTextView.setText(charSequence, isExpanded, null);
    }

    /**
     * Without a listener a tap on the "展开" ending expands the text in place.
     */
    public void setText(CharSequence charSequence, boolean isExpanded) {
        this.mListener = null;
        expandTextView.setText(charSequence, isExpanded, null);
    }

    public void OnTextViewClickListener(TextViewClickListener textViewClickListener) {
        this.textViewClickListener = textViewClickListener;
    }
}
