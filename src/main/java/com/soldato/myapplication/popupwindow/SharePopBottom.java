/*
 * A report-and-share popup like SharePop, but built from the bottom-card layout, using its own
 * animation and placed above the anchor instead of below it. It shows four report reasons in a
 * two-column selectable grid, a confirm button and five share icons, and passes each click to a
 * MyShareListener. The constructor inflates and binds the views. The listener must be set before
 * any click, and show() must run before dismiss(), since the window is created there. Showing dims
 * the activity window to alpha 0.75, and dismissing restores 1.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SelectAdapter;
import com.soldato.myapplication.utils.BitmapUtil;

import java.util.ArrayList;

public class SharePopBottom {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    SelectAdapter mAdapter;
    LinearLayoutManager layoutManager;
    @BindView(R.id.iv_share_wx_friends)
    ImageView ivShareWxFriends;
    @BindView(R.id.iv_share_qq_zone)
    ImageView ivShareQqZone;
    @BindView(R.id.iv_share_wb)
    ImageView ivShareWb;
    @BindView(R.id.iv_share_wx)
    ImageView ivShareWx;
    @BindView(R.id.iv_share_qq)
    ImageView ivShareQq;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    private PopupWindow window;
    /**
     * Labels for the grid; a label's index here is also the code it is turned into on confirm.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Replaced with a new list on every confirm, so only the current selection is reported.
     */
    private ArrayList<String> mNumberList = new ArrayList<>();
    private MyShareListener listener = null;
    private Activity activity;
    private View view;
    public SharePopBottom(Activity activity){
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.content_main_card_bottom, null);
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * The confirm button and the five share icons share this handler, and each maps to a single
     * listener method.
     */
    @OnClick({R.id.tv_ok, R.id.iv_share_wx_friends, R.id.iv_share_qq_zone, R.id.iv_share_wb, R.id.iv_share_wx, R.id.iv_share_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Labels map to their index in mList as strings. If the adapter returns the fourth
                // label and then the second, the listener receives ["3", "1"]. Unrecognised
                // strings add nothing.
                mNumberList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getSelectedItem().size(); i++) {
                    if(mAdapter.getSelectedItem().get(i).equals("辱骂威胁")){
                        mNumberList.add("2");
                    }else if(mAdapter.getSelectedItem().get(i).equals("约炮色情")){
                        mNumberList.add("1");
                    }else if(mAdapter.getSelectedItem().get(i).equals("广告诈骗")){
                        mNumberList.add("3");
                    }else if(mAdapter.getSelectedItem().get(i).equals("不是学生")){
                        mNumberList.add("0");
                    }
                }
                listener.okClick(mNumberList);
                break;
            case R.id.iv_share_wx_friends:
                listener.shareWxFri();
                break;
            case R.id.iv_share_qq_zone:
                listener.shareQz();
                break;
            case R.id.iv_share_wb:
                listener.shareWb();
                break;
            case R.id.iv_share_wx:
                listener.shareWx();
                break;
            case R.id.iv_share_qq:
                listener.shareQq();
                break;
            default:
                break;
        }
    }
    private void initView() {
        mList.add("不是学生");
        mList.add("约炮色情");
        mList.add("辱骂威胁");
        mList.add("广告诈骗");
        layoutManager = new LinearLayoutManager(activity);
        // Two columns, so the four labels fill two rows.
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2));
        mAdapter = new SelectAdapter(mList);
        recyclerview.setAdapter(mAdapter);

        // Called on each selection change in the adapter. Confirm is enabled in white on the
        // selected background while anything is selected, and disabled in grey on the normal
        // background when nothing is.
        mAdapter.setSupportClickListener(new SelectAdapter.SupportClickListener() {
            @Override
            public void onClick() {
                if (mAdapter.getSelectedItem().size() > 0) {
                    tvOk.setEnabled(true);
                    tvOk.setTextColor(Color.parseColor("#ffffff"));
                    tvOk.setBackgroundResource(R.drawable.bg_report_select);
                } else {
                    tvOk.setEnabled(false);
                    tvOk.setTextColor(Color.parseColor("#cccccc"));
                    tvOk.setBackgroundResource(R.drawable.bg_report_normal);
                }
            }
        });

    }

    public void setMyShareListener(MyShareListener myShareListener){
        this.listener = myShareListener;
    }

    //隐藏pop
    public void dismiss() {
        // Only valid after show() has created the window; it closes the one from the latest
        // show().
        window.dismiss();
    }

    public void show(View mTarget) {
        // Each call makes a new focusable window around the single view inflated in the
        // constructor.
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        backgroundAlpha(0.75f);
        window.setAnimationStyle(R.style.topic_card_pop_bottom);
        window.setFocusable(true);
        window.setTouchable(true);
        // With a background drawable set and outside touch on, tapping outside the popup dismisses
        // it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);


        // Measuring with spec 0 (UNSPECIFIED, size 0) gives the content's natural width and height
        // before display.
        view.measure(0,0);

        int popupWidth = view.getMeasuredWidth();
        int popupHeight = view.getMeasuredHeight();
        // The y offset lifts the popup by its own height plus 32dp, so its bottom edge sits 32dp
        // above the anchor's bottom. With a 400px height and 32dp as 96px, yoff is -496px. The x
        // offset shifts it left by its width and right by 248.7dp.
        window.showAsDropDown(mTarget,-popupWidth+ BitmapUtil.Dp2Px(activity,248.7f),-popupHeight - BitmapUtil.Dp2Px(activity,32));


        window.showAsDropDown(mTarget);
        window.update();
        // Restores full alpha and clears the dim flag when the popup closes, however it was
        // dismissed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public interface MyShareListener {

        void okClick(ArrayList<String> list);

        void shareWxFri();

        void shareQz();

        void shareWb();

        void shareWx();

        void shareQq();
    }

    /**
     * Applies the alpha to the activity window. An alpha of exactly 1 clears FLAG_DIM_BEHIND and
     * any other value sets it; the change is applied by setAttributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

}
