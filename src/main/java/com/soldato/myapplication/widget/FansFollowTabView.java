/*
 * A three-tab header (new, number, each other) inflated from item_fans_follow_tab. Tapping a tab
 * area shows that tab's indicator image, hides the other two, recolours the two labels and then
 * notifies the TabSelectListener if one is set. Taps made before setTabSelectListener only change
 * the visuals.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;

public class FansFollowTabView extends LinearLayout {
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.iv_each_other)
    ImageView ivEachOther;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_new)
    TextView tvNew;
    private TabSelectListener listener;

    public FansFollowTabView(Context context) {
        this(context, null);
    }

    public FansFollowTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansFollowTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null parent, so the root's own layout params are not applied; the
        // explicit MATCH_PARENT by WRAP_CONTENT params passed to addView size it instead.
        View root = LayoutInflater.from(context).inflate(R.layout.item_fans_follow_tab, null);
        // Binding against root must happen before the setTextColor calls below, which would
        // otherwise find the fields still null.
        ButterKnife.bind(this, root);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts with tvNew dark and tvNumber dimmed, the same label colours that newFollow sets.
        tvNumber.setTextColor(Color.parseColor("#73292934"));
        tvNew.setTextColor(getResources().getColor(R.color.home_text_black));
    }

    public void setNewFans(){
        tvNew.setText("新的粉丝");
    }

    @OnClick(R.id.fl_new)
    void newFollow() {
        // Each handler leaves exactly one indicator visible; the three handlers differ only in
        // which indicator that is and in the label colours.
        ivNew.setVisibility(View.VISIBLE);
        ivNumber.setVisibility(View.GONE);
        ivEachOther.setVisibility(View.GONE);
        tvNumber.setTextColor(Color.parseColor("#73292934"));
        tvNew.setTextColor(getResources().getColor(R.color.home_text_black));
        if (listener != null) {
            listener.selectNewFollow();
        }
    }

    @OnClick(R.id.fl_number)
    void number() {
        ivNew.setVisibility(View.GONE);
        ivNumber.setVisibility(View.VISIBLE);
        ivEachOther.setVisibility(View.GONE);
        tvNumber.setTextColor(getResources().getColor(R.color.home_text_black));
        tvNew.setTextColor(Color.parseColor("#73292934"));
        if (listener != null) {
            listener.selectNumber();
        }
    }

    @OnClick(R.id.fl_each_other)
    void eachOther() {
        ivNew.setVisibility(View.GONE);
        ivNumber.setVisibility(View.GONE);
        ivEachOther.setVisibility(View.VISIBLE);
        tvNumber.setTextColor(Color.parseColor("#73292934"));
        // Both labels are dimmed because this tab has no label field here to highlight.
        tvNew.setTextColor(Color.parseColor("#73292934"));
        if (listener != null) {
            listener.selectEachOther();
        }
    }


    public void setTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives one call per tap, after the indicator and label colours have already switched.
     */
    public interface TabSelectListener {
        void selectNewFollow();

        void selectNumber();

        void selectEachOther();
    }

}
