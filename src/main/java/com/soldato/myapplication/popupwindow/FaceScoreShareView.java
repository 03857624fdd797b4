/*
 * Shows a dimmed share sheet with three parts: a horizontally paged RecyclerView, a row of
 * indicator items below it, and buttons that share through the QQ, WEIXIN, WEIXIN_CIRCLE, SINA and
 * QZONE targets. The constructor wires both RecyclerViews and loads nine MeetAvatarBean entries
 * into each adapter. Tapping a child view of a pager item starts a createOrder request, and on
 * success the returned sign is passed to PayUtils. Each time the pager settles, the indicator list
 * is rebuilt so that only the fully visible position is chosen. show() scrolls to position 2 and
 * marks that indicator to match.
 */
package com.soldato.myapplication.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.MeetAvatarIndicatorAdapter;
import com.soldato.myapplication.adapters.PaySvipAdapter;
import com.soldato.myapplication.beans.network_callback_beans.AliPayBean;
import com.soldato.myapplication.beans.network_callback_beans.MeetAvatarBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PayUtils;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.BasePopWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class FaceScoreShareView extends BasePopWindow {
    private final Activity activity;
    /**
     * Kept as a field so that show() and the scroll listener can replace the indicator data after
     * construction.
     */
    private final MeetAvatarIndicatorAdapter meetAvatarIndicatorAdapter;

    @BindView(R.id.vp_svip)
    RecyclerView recyclerView;

    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;

    @SuppressLint("WrongConstant")
    public FaceScoreShareView(final Activity activity) {
        // recyclerView and rvIndicator are dereferenced right after this call, so they must
        // already be bound when super(activity) returns.
        super(activity);
        this.activity = activity;

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //将界面顶起，不被遮挡
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // PagerSnapHelper on a horizontal LinearLayoutManager makes the list come to rest with one
        // item aligned, so the first completely visible position identifies the current page.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        final PaySvipAdapter paySvipAdapter = new PaySvipAdapter();
        recyclerView.setAdapter(paySvipAdapter);
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        rvIndicator.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        meetAvatarIndicatorAdapter = new MeetAvatarIndicatorAdapter();
        rvIndicator.setAdapter(meetAvatarIndicatorAdapter);

        // A child tap on item i places an order for that bean's getType(). On success, the sign
        // from the AliPayBean is handed to PayUtils.payV2.
        paySvipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                OkHttpTools.createOrder(((MeetAvatarBean) adapter.getItem(i)).getType(), new MyStringCallBack<AliPayBean>() {
                    @Override
                    public void onSuccess(AliPayBean bean) {
                        String sign = bean.getSign();
                        PayUtils.getInstance(activity).payV2(sign);
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });

        // The list holds nine entries, and only the first is marked chosen. The same list is
        // handed to both adapters, so the pager and the indicator each start with nine items.
        List<MeetAvatarBean> data = new ArrayList<>();
        MeetAvatarBean meetAvatarBean0 = new MeetAvatarBean("");
        meetAvatarBean0.setChoose(true);
        data.add(meetAvatarBean0);
        MeetAvatarBean meetAvatarBean = new MeetAvatarBean();
        data.add(meetAvatarBean);
        data.add(new MeetAvatarBean());
        data.add(new MeetAvatarBean());
        data.add(new MeetAvatarBean());
        data.add(new MeetAvatarBean());
        data.add(new MeetAvatarBean());
        data.add(new MeetAvatarBean());
        data.add(new MeetAvatarBean());
        meetAvatarIndicatorAdapter.setNewData(data);
        paySvipAdapter.setNewData(data);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs after the snap
                // finishes. For example, settling on page 4 rebuilds nine fresh beans with only
                // index 4 chosen. If no item is fully visible, the call returns
                // RecyclerView.NO_POSITION (-1), no index matches, and no indicator is chosen.
                if (newState == 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    List<MeetAvatarBean> data = new ArrayList<>();
                    // The loop bound of 9 matches the nine items loaded in the constructor, so
                    // each pager position has one indicator.
                    for (int i = 0; i < 9; i++) {
                        MeetAvatarBean meetAvatarBean = new MeetAvatarBean();
                        if (i == firstItemPosition) {
                            meetAvatarBean.setChoose(true);
                        }
                        data.add(meetAvatarBean);
                        meetAvatarIndicatorAdapter.setNewData(data);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Dims the window to 0.7 and jumps the pager to position 2 without animation. It then rebuilds
     * the indicator with index 2 chosen so that both lists agree when the sheet opens.
     */
    @Override
    public void show(View v) {
        super.show(v);
        backgroundAlpha(0.7f);
        recyclerView.scrollToPosition(2);

        List<MeetAvatarBean> data = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            MeetAvatarBean meetAvatarBean = new MeetAvatarBean();
            if (i == 2) {
                meetAvatarBean.setChoose(true);
            }
            data.add(meetAvatarBean);
            meetAvatarIndicatorAdapter.setNewData(data);
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }

    @OnClick(R.id.iv_share_qq)
    void qq() {
        // The QQ and SINA shares pass an empty title and description. Each share method dismisses
        // the sheet right after calling shareSoft.
        UmengShareUtils.shareSoft(activity, SHARE_MEDIA.QQ, "", "");
        dismiss();
    }

    @OnClick(R.id.iv_share_wx)
    void wx() {
        // The WEIXIN and QZONE shares use the same title and description pair.
        UmengShareUtils.shareSoft(activity, SHARE_MEDIA.WEIXIN, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
        dismiss();
    }

    @OnClick(R.id.iv_share_wb)
    void wb() {
        UmengShareUtils.shareSoft(activity, SHARE_MEDIA.SINA, "", "");
        dismiss();
    }

    @OnClick(R.id.iv_share_qq_zone)
    void qqZone() {
        UmengShareUtils.shareSoft(activity, SHARE_MEDIA.QZONE, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
        dismiss();
    }

    @OnClick(R.id.iv_share_wx_friends)
    void wxCircle() {
        // The WEIXIN_CIRCLE share passes the same string as both title and description.
        UmengShareUtils.shareSoft(activity, SHARE_MEDIA.WEIXIN_CIRCLE, "班外——一个帮你认识更多同学的大学社交APP！",
                "班外——一个帮你认识更多同学的大学社交APP！");
        dismiss();
    }

    @Override
    public int layoutID() {
        return R.layout.pop_face_score_share;
    }

    /**
     * The no-op handler consumes taps on rl_layout.
     */
    @OnClick(R.id.rl_layout)
    void layout() {
    }
}
