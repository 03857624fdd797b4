/*
 * Shows a horizontally paged list of eight placeholder cards with a row of indicator dots, and
 * starts an order and payment when a child view inside a card is clicked. The card list snaps one
 * page at a time. Whenever scrolling settles, or setIndex is called, the dot list is rebuilt so
 * that only the current page's entry is marked as chosen. Showing the window dims the host
 * activity's window, and dismissing it, including through the close button, restores it.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.widget.BasePopWindow;

import java.util.ArrayList;
import java.util.List;

public class PaySvipPopWindow extends BasePopWindow {


    /**
     * Host activity whose window backgroundAlpha dims and restores, and which PayUtils is given to
     * start payment.
     */
    private final Activity activity;
    @BindView(R.id.vp_svip)
    RecyclerView recyclerView;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    private final MeetAvatarIndicatorAdapter meetAvatarIndicatorAdapter;

    public PaySvipPopWindow(Activity context) {
        super(context);
        activity = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // recyclerView and rvIndicator are used right after super(context), so they must already
        // be bound by then.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PaySvipAdapter paySvipAdapter = new PaySvipAdapter();
        recyclerView.setAdapter(paySvipAdapter);
        // PagerSnapHelper settles each scroll on a single card, which lets
        // findFirstCompletelyVisibleItemPosition in the scroll listener report the current page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        rvIndicator.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        meetAvatarIndicatorAdapter = new MeetAvatarIndicatorAdapter();
        rvIndicator.setAdapter(meetAvatarIndicatorAdapter);

        paySvipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // For a visitor the click is dropped here, before any order request is made.
                if (PermissionUtil.isVisitor(context)) {
                    return;
                }
                // The order type is read from the clicked bean, and on success the returned sign
                // string is handed to PayUtils to start payment; onError and onFailed leave the
                // window as it is.
                OkHttpTools.createOrder(
                        ((MeetAvatarBean) adapter.getItem(position)).getType(),
                        new MyStringCallBack<AliPayBean>() {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onSuccess(AliPayBean object) {
                                final String sign = object.getSign();
                                PayUtils.getInstance(activity).payV2(sign);
                            }
                        }
                );
            }
        });
        // Both adapters receive this same list, so there are eight cards and eight dots, matching
        // the fixed loop bound of 8 used when the dots are rebuilt.
        List<MeetAvatarBean> list = new ArrayList<>();
        //这里填充的实例是为了占位
        MeetAvatarBean meetAvatarBean = new MeetAvatarBean("");
        // Only the first entry starts as chosen, so the first dot is lit before any scroll.
        meetAvatarBean.setChoose(true);
        list.add(meetAvatarBean);
        list.add(new MeetAvatarBean());
        list.add(new MeetAvatarBean());
        list.add(new MeetAvatarBean());
        list.add(new MeetAvatarBean());
        list.add(new MeetAvatarBean());
        list.add(new MeetAvatarBean());
        list.add(new MeetAvatarBean());
        meetAvatarIndicatorAdapter.setNewData(list);
        paySvipAdapter.setNewData(list);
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
                // Only the idle state is handled, so the dots change once a swipe has settled
                // rather than while it moves. If no card is fully visible the position is -1 and
                // no dot is marked; at position 3 the fourth of eight fresh beans is chosen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    List<MeetAvatarBean> indicatorList = new ArrayList<>();
                    for (int i = 0; i < 8; i++) {
                        MeetAvatarBean avatarBean = new MeetAvatarBean();
                        if (i == position) {
                            avatarBean.setChoose(true);
                        }
                        indicatorList.add(avatarBean);
                    }
                    meetAvatarIndicatorAdapter.setNewData(indicatorList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void show(View parent) {
        // Dims before showing; the dismiss listener undoes it by passing alpha 1.
        backgroundAlpha(0.75f);
        super.show(parent);
    }

    public void setIndex(int position) {
        // Indexes above 2 are shifted down by one: 5 scrolls to card 4 and marks dot 4, while 2
        // and 3 both land on card 2, and 0 to 2 pass through unchanged.
        if (position > 2) {
            position--;
        }
        recyclerView.scrollToPosition(position);
        // The dots are rebuilt with the same rule as the scroll listener, so a resulting position
        // of 8 or more marks none.
        List<MeetAvatarBean> indicatorList = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            MeetAvatarBean avatarBean = new MeetAvatarBean();
            if (i == position) {
                avatarBean.setChoose(true);
            }
            indicatorList.add(avatarBean);
        }
        meetAvatarIndicatorAdapter.setNewData(indicatorList);
    }

    /**
     * Sets the activity window's alpha and toggles FLAG_DIM_BEHIND: exactly 1 clears the flag and
     * any other value sets it. The change takes effect only when the attributes are passed back
     * through setAttributes.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp;
        lp =  activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int layoutID() {
        return R.layout.pop_pay_svip;
    }

    @OnClick(R.id.iv_close)
    void close() {
        // dismiss runs the dismiss listener, so closing also restores the background.
        dismiss();
    }
}
