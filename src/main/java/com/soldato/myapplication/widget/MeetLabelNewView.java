package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;

/**
 * Label chip of the meet screens, shown in a TagFlowLayout. A tap on the chip calls the select
 * listener; the chip has no delete control, so the delete listener is not used. The chip copies its tag holder's checked state, so a selector background in its
 * layout shows the selection.
 */
public class MeetLabelNewView extends FrameLayout {

    @BindView(R.id.tv_label_view)
    TextView tvLabelView;
    @BindView(R.id.rootview_label_view)
    RelativeLayout rootviewLabelView;
    private View.OnClickListener onSelectListener;
    private String label;
    private View mView;

    public MeetLabelNewView(View.OnClickListener onDeleteClickListener, View.OnClickListener onSelectListener, String label, @NonNull Context context) {
        this(context, null);
        this.onSelectListener = onSelectListener;
        this.label = label;
        initview();
    }

    public MeetLabelNewView(@NonNull Context context) {
        this(context, null);
    }

    public MeetLabelNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void initview() {
        if (mView == null) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_meet_label_new_view, this, false);
            ButterKnife.bind(this, mView);
            setDuplicateParentStateEnabled(true);
            mView.setDuplicateParentStateEnabled(true);
            rootviewLabelView.setOnClickListener(onSelectListener);
            tvLabelView.setText(label);
            addView(mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
