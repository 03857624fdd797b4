/*
 * Wraps an ExpandTextView, inflated from a layout, in a vertical LinearLayout and styles it from
 * XML attributes for collapsed line count, text size and color. Every constructor runs init, which
 * reads the attributes before inflating so the inner view receives them. setText hands the content
 * and the changed flag to the inner view. The three-argument form also routes the inner view's
 * clicks, sending expand clicks to the OnExpandListener and all other clicks to the handler set
 * through OnTextViewClickListener.
 */
package com.soldato.myapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.DensityUtil;

public class BoldExpandLayout extends LinearLayout {

    /**
     * Set only by the three-argument setText, and called when the inner text view reports an
     * expand click.
     */
    private OnExpandListener mListener = null;

    /**
     * All three defaults are replaced in initAttrs, which uses the same fallbacks, except that the
     * size fallback is 18sp converted to pixels.
     */
    private int maxCollapsedLines = 3;
    private float contentTextSize = 18;
    private int contentTextColor = 0;

    //需要添加的view
    private ExpandTextView expandTextView;

    /**
     * Receives clicks on the text that are not expand clicks.
     */
    public interface TextViewClickListener {
        void onClick();
    }

    private TextViewClickListener textViewClickListener;


    public interface OnExpandListener {
        /**
         * 回调方法
         */
        void expandChange();
    }


    public BoldExpandLayout(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Every constructor calls init, so expandTextView is set before setText is called.
     */
    public BoldExpandLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BoldExpandLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BoldExpandLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Attributes must be read before the values below are applied to the inflated view.
        initAttrs(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views to this layout, so
        // findViewById on the returned view finds the inner text view.
        View view = layoutInflater.inflate(R.layout.layout_expand_view_bold, this);
        expandTextView = view.findViewById(R.id.etv_content);
        expandTextView.setMaxLineCount(maxCollapsedLines);
        // contentTextSize holds pixels, from getDimension or sp2px, so it is converted back to sp
        // for setTextSize, which takes sp.
        expandTextView.setTextSize(DensityUtil.px2sp(context, contentTextSize));
        expandTextView.setTextColor(contentTextColor);
        expandTextView.setEllipsizeText(" ...展开", Color.parseColor("#999999"));
        expandTextView.requestLayout();
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandLayout);
        // 索引依次为：折叠行数、文字大小、文字颜色
        maxCollapsedLines = typedArray.getInt(0, 3);
        // getDimension returns pixels, so the 18sp fallback is converted to pixels to match.
        contentTextSize = typedArray.getDimension(1, DensityUtil.sp2px(context, 18));
        contentTextColor = typedArray.getColor(2, getResources().getColor(R.color.home_text_black));
        // The TypedArray must not be read after it is recycled.
        typedArray.recycle();
    }


    @SuppressLint("ClickableViewAccessibility")
    public void setText(CharSequence charSequence, boolean isChanged, OnExpandListener listener) {
        // The listener must be non-null whenever the text can be expanded, because expand clicks
        // call it directly.
        this.mListener = listener;
        expandTextView.setOnClickExpandTextViewListener(new ExpandTextView.OnClickExpandTextViewListener() {
            @Override
            public void onClick(boolean isExpand) {
                 if (isExpand) {
                    mListener.expandChange();
                } else {
                    if (textViewClickListener != null) {
                        textViewClickListener.onClick();
                    }
                }
            }
        });
        // The changed flag is set on the inner view and also passed to its setText below.
        expandTextView.setChanged(isChanged);
        //嵌套到自己layout中的textview
        expandTextView.setText(charSequence, isChanged, new ExpandTextView.Callback() {
            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }

            @Override
            public void onLoss() {


            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    public void setText(CharSequence charSequence, boolean isChanged) {
        // This form leaves the inner view's click listener untouched, so a listener installed by
        // an earlier three-argument call stays active.
        expandTextView.setChanged(isChanged);
        //嵌套到自己layout中的textview
        expandTextView.setText(charSequence, isChanged, new ExpandTextView.Callback() {
            @Override
            public void onExpand() {

            }

            @Override
            public void onCollapse() {

            }

            @Override
            public void onLoss() {


            }
        });
    }


    /**
     * Stores the handler for non-expand clicks; it is reached only through the click listener that
     * the three-argument setText installs.
     */
    public void OnTextViewClickListener(TextViewClickListener textViewClickListener) {
        this.textViewClickListener = textViewClickListener;
    }


}
