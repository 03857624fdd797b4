/*
 * A label chip. It shows a text, passes taps on the chip and on its delete control to listeners
 * supplied by the caller, and toggles the delete control on a long press. Only the four-argument
 * constructor inflates and wires the content. The two XML constructors leave the view empty and
 * the bound fields null.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

public class LabelView extends FrameLayout {

    @BindView(R.id.tv_label_view)
    TextView tvLabelView;
    @BindView(R.id.view_label_delete)
    View viewLabelDelete;
    @BindView(R.id.rootview_label_view)
    RelativeLayout rootviewLabelView;
    private LayoutInflater mInflater;
    private View mView;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onSelectListener;
    private String label;


    /**
     * this(context, null) first runs the base construction without inflating anything. The
     * listeners and the text must be stored before initview runs, because initview hands them to
     * the views.
     */
    public LabelView(View.OnClickListener onDeleteClickListener, View.OnClickListener onSelectListener, String label, Context context) {
        this(context, null);
        this.onDeleteClickListener = onDeleteClickListener;
        this.onSelectListener = onSelectListener;
        this.label = label;

        initview();
    }


    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void initview() {
        if (ObjectUtils.isNull(mView)) {

            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_label_view, null);
            ButterKnife.bind(this, mView);
            // A null listener here leaves that view with no click handling.
            viewLabelDelete.setOnClickListener(onDeleteClickListener);
            rootviewLabelView.setOnClickListener(onSelectListener);
            tvLabelView.setText(label);
            rootviewLabelView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Shows the delete control when it is hidden, unless the text is exactly
                    // "+自定义"; any other long press hides it. Returning true consumes the long
                    // press, so the select listener does not also fire.
                    if (viewLabelDelete.getVisibility() == GONE && !tvLabelView.getText().toString().equals("+自定义")) {
                        viewLabelDelete.setVisibility(VISIBLE);
                    } else {
                        viewLabelDelete.setVisibility(GONE);
                    }
                    return true;
                }
            });

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mView, lp);
        }
    }
}
