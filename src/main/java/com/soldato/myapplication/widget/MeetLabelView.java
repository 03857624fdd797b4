/*
 * A FrameLayout showing one text label. The four-argument constructor stores the listeners and the
 * label text, then initview inflates layout_meet_label_view, binds its views, puts the select
 * listener on the root and adds the inflated view centred. The two- and three-argument
 * constructors only set up the FrameLayout and never call initview, so a view built through them
 * stays empty.
 */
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
import com.soldato.myapplication.utils.ObjectUtils;

public class MeetLabelView extends FrameLayout {

    @BindView(R.id.tv_label_view)
    TextView tvLabelView;
    @BindView(R.id.rootview_label_view)
    RelativeLayout rootviewLabelView;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onSelectListener;
    private String label;
    private View mView;
    private LayoutInflater mInflater;

    public MeetLabelView(View.OnClickListener onDeleteClickListener, View.OnClickListener onSelectListener, String label, @NonNull Context context) {
        // Chains to the framework constructors first. The fields are set only afterwards, and
        // initview must come last because it reads them.
        this(context, null);
        this.onDeleteClickListener = onDeleteClickListener;
        this.onSelectListener = onSelectListener;
        this.label = label;
        initview();
    }

    public MeetLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initview() {
        // The mView check lets the inflation run only once per instance.
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(getContext());
            // Inflated with no parent, so the layout root's own params are not applied. The
            // WRAP_CONTENT, centred params below are used instead.
            mView = mInflater.inflate(R.layout.layout_meet_label_view, null);
            // Binds against mView rather than this because the inflated view is not yet a child
            // when the lookup runs.
            ButterKnife.bind(this, mView);
            rootviewLabelView.setOnClickListener(onSelectListener);
            tvLabelView.setText(label);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mView, params);
        }
    }
}
