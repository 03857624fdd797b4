/*
 * A selector for one of three range modes: it keeps the current mode in range and shows that
 * mode's label in a bound TextView. Tapping the TextView opens a popup of three options above the
 * view. Tapping an option maps its text back to a mode, updates the label and closes the popup.
 * The option texts serve as keys, so initPopUpRange and the popup listener must use the same three
 * strings.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;

public class HomeSelectRangeView extends FrameLayout {


    public static final int RANGE_PUBLIC=1;
    public static final int RANGE_ANONYMOUS=2;
    public static final int RANGE_PRIVATE=3;

    @BindView(R.id.tv_home_range)
    TextView tvHomeRange;
    private LayoutInflater mInflater;
    private View mView;


    TextView tvHomeRangePopupwindowFirst;
    TextView tvHomeRangePopupwindowSecond;
    TextView tvHomeRangePopupwindowThird;

    private View viewPopupwindow;
    PopupWindow mPopupWindow;
    /**
     * Defaults to RANGE_PUBLIC. setRange stores any int without checking it and does not change
     * tvHomeRange's text. A value outside 1 to 3 leaves the option texts as they were.
     */
    private int range=RANGE_PUBLIC;

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }



    public HomeSelectRangeView(Context context) {
        this(context,null);
    }

    public HomeSelectRangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeSelectRangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();

    }
    /**
     * Inflates the layout once, binds its annotated views and click handler, and adds it at full
     * width, pinned to the bottom.
     */
    private void initview() {
        if(ObjectUtils.isNull(mView)){

            mInflater=LayoutInflater.from(getContext());
            mView=mInflater.inflate(R.layout.layout_home_range_view,null);
            ButterKnife.bind(this,mView);

            LayoutParams lp=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            addView(mView,lp);

        }

    }
    int[] location = new int[2];
    @OnClick(R.id.tv_home_range)
    public void onClick() {

        // The popup, its content view and the option views are built on the first tap only and
        // reused afterwards. One listener instance serves all three options.
        if(mPopupWindow==null){
            viewPopupwindow=LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_home_select_range,null);
            mPopupWindow=new PopupWindow(viewPopupwindow,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//创建popowindow
            mPopupWindow.setOutsideTouchable(true);
            tvHomeRangePopupwindowFirst= (TextView) viewPopupwindow.findViewById(R.id.tv_home_range_popupwindow_first);
            tvHomeRangePopupwindowSecond= (TextView) viewPopupwindow.findViewById(R.id.tv_home_range_popupwindow_second);
            tvHomeRangePopupwindowThird= (TextView) viewPopupwindow.findViewById(R.id.tv_home_range_popupwindow_third);

            PopUpWindowOnClickListener onClickListener =new PopUpWindowOnClickListener();
            tvHomeRangePopupwindowFirst.setOnClickListener(onClickListener);
            tvHomeRangePopupwindowSecond.setOnClickListener(onClickListener);
            tvHomeRangePopupwindowThird.setOnClickListener(onClickListener);


         }
        // Relabels the options on every show, because range may have changed since the popup was
        // last shown.
        initPopUpRange();

        // Example: if this view's top is at screen y 1500 and its height is 100, the popup's
        // top-left corner lands at y 1500 - 2 * 100 = 1300, level with the view's left edge.
        mView.getLocationOnScreen(location);


        LogUtil.logi(viewPopupwindow.getHeight() * -1 + "viewPopupwindow.getHeight() * -1 " + mView.getHeight() + "mView.getHeight()");
        // show the popup two view heights above this view
        mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY,location[0],location[1]-mView.getHeight()*2);


    }

    /**
     * Puts the current mode's label in the third option and the other two labels in the first and
     * second, in a fixed order for each case. An unknown range matches no case and leaves the
     * texts unchanged.
     */
    private void initPopUpRange() {
        switch (range){
            case RANGE_PUBLIC:
                tvHomeRangePopupwindowThird.setText("公开");
                tvHomeRangePopupwindowSecond.setText("匿名");
                tvHomeRangePopupwindowFirst.setText("私聊");
                break;
            case RANGE_ANONYMOUS:
                tvHomeRangePopupwindowThird.setText("匿名");
                tvHomeRangePopupwindowSecond.setText("公开");
                tvHomeRangePopupwindowFirst.setText("私聊");
                break;
            case RANGE_PRIVATE:
                tvHomeRangePopupwindowThird.setText("私聊");
                tvHomeRangePopupwindowSecond.setText("公开");
                tvHomeRangePopupwindowFirst.setText("匿名");
                break;
        }
    }

    /**
     * Turns the tapped option's text, which initPopUpRange set, back into a mode. Text that
     * matches no case changes nothing, but the popup still closes.
     */
    class PopUpWindowOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            TextView textView= (TextView) v;
            // This local variable shadows the field, which is why the assignments below use the
            // HomeSelectRangeView.this qualifier.
            String range=textView.getText().toString();
            switch (range){
                case "公开":
                    tvHomeRange.setText("公开");
                    HomeSelectRangeView.this.range=RANGE_PUBLIC;
                    break;
                    case "匿名":
                        tvHomeRange.setText("匿名");
                        HomeSelectRangeView.this.range=RANGE_ANONYMOUS;
                    break;
                case "私聊":
                    tvHomeRange.setText("私聊");
                    HomeSelectRangeView.this.range=RANGE_PRIVATE;
                    break;
            }
            mPopupWindow.dismiss();
        }
    }
}
