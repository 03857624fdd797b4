/*
 * Shows one feed item in detail, loaded by id from the "data" map passed in the intent. The list
 * stays hidden until the load succeeds, then it is filled with that single item at position 0, and
 * the event handlers, the comment button and onDestroy rely on that position. The user can delete
 * the item, which notifies other screens and returns a result, or report it through the share
 * popup. Video playback follows the lifecycle through the shared GSYVideoManager.
 */
package com.soldato.myapplication.activitys.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.HomeAdapter;
import com.soldato.myapplication.beans.eventbus_bean.DetailNotifyDataSetChangedEvent;
import com.soldato.myapplication.beans.eventbus_bean.NotifyVideoSeekEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshNoticeEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.popupwindow.SharePop;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.tbfl_main)
    RelativeLayout tbflMain;
    @BindView(R.id.home_divide)
    View homeDivide;
    @BindView(R.id.tb_detail)
    TextFinishToolbar tbDetail;
    @BindView(R.id.rl_container)
    RecyclerView rlContainer;

    @BindView(R.id.progress_bar)
    RelativeLayout rlProgreeBar;

    /**
     * Created only after the detail load succeeds. Before that it is null.
     */
    private HomeAdapter homeAdapter;
    private List<HomeBean.ListBean> homeList;
    /**
     * Intent extras map. It is passed into the adapter and read again for "newsomethingPosition"
     * on delete and on destroy.
     */
    private Map<String, Object> dataMap;
    private int mId;

    /**
     * Redraws the comment section of the single item at position 0 with its current data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetailNotifyDataSetChangedEvent event) {
        // Assumes the detail has loaded. homeAdapter is null until then.
        homeAdapter.initComment((BaseViewHolder) rlContainer.findViewHolderForAdapterPosition(0), homeAdapter.getData().get(0));
    }

    /**
     * Copies a follow or unfollow for a user onto every item authored by that user, with a full
     * redraw after each match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SomethingNewFocusEvent event) {
        for (int i = 0; i < homeAdapter.getData().size(); i++) {
            if (homeAdapter.getData().get(i).getDataDto().getUserId() == event.getUserId()) {
                homeAdapter.getData().get(i).getDataDto().setFollow(event.isFollow());
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(tbflMain, tbDetail);
        setStatuContent(true);
        setStatuColor(true);
        initStatuBar();
        // A "data" map must be present, holding an Integer under "id". The (int) cast unboxes it
        // and throws if the value is absent or of another type.
        dataMap = (Map<String, Object>) getIntent().getSerializableExtra("data");
        mId = (int) dataMap.get("id");
        initToolbar();
        initData();
    }

    private void initToolbar() {
        tbDetail.setTitle("详情");
        tbflMain.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void initData() {

        // The list stays hidden behind the progress bar until this succeeds; on error or failure
        // a message is shown and the screen closes.
        OkHttpTools.activityDetail(mId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                List<HomeBean.ListBean> list = new ArrayList<>();

                // The detail callback delivers a single ListBean. Wrapping it in a one-element
                // list puts it at adapter position 0.
                HomeBean.ListBean homeDetailBean = (HomeBean.ListBean)response;
                list.add(homeDetailBean);
                homeList = list;
                initView();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(DetailActivity.this, "加载失败");
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(DetailActivity.this, "加载失败");
                finish();
            }
        });
    }

    /**
     * Runs only from the successful load. It swaps the progress bar for the list and wires delete,
     * share and report.
     */
    private void initView() {
        rlContainer.setVisibility(View.VISIBLE);
        rlProgreeBar.setVisibility(View.GONE);
        homeAdapter = new HomeAdapter(homeList, dataMap);
        homeAdapter.setDeleteListener(new HomeAdapter.DeleteListener() {
            @Override
            public void delete(int position, int id, int itemType) {
                OkHttpTools.deleteActivity(id, itemType, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showToast(DetailActivity.this, "删除成功");
                        // A feed position in the extras means the item came from the latest feed,
                        // so that feed is refreshed at that position. Otherwise the personal
                        // notices list is refreshed.
                        Object newsomethingPosition = dataMap.get("newsomethingPosition");
                        if (newsomethingPosition != null) {
                            EventBus.getDefault().post(new SomethingNewRefreshEvent((int) newsomethingPosition));//刷新最新页面
                        } else {
                            EventBus.getDefault().post(new RefreshNoticeEvent());//刷新个人通知
                        }
                        Intent intent = new Intent();
                        // Passes back the position it received, or -1 when none was given, under
                        // result code 170, before closing.
                        intent.putExtra("seltCenterPosition", getIntent().getIntExtra("seltCenterPosition", -1));
                        setResult(170, intent);
                        finish();
                    }

                    @Override
                    public void onError() {
                        // On a failed delete the screen stays open with the item still shown.
                        ToastUtil.showToast(DetailActivity.this, "删除失败");
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(DetailActivity.this, "删除失败");
                    }
                });
            }
        });

        rlContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContainer.setAdapter(homeAdapter);
        // Child-click handling is attached to the RecyclerView as a touch listener, and only the
        // share icon is acted on.
        rlContainer.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_home_vertical_share:
                        // The position indexes homeList, the same list the adapter was built from.
                        final HomeBean.ListBean item = homeList.get(position);

                        final SharePop sharePop = new SharePop(DetailActivity.this);
                        sharePop.setMyShareListener(new SharePop.MyShareListener() {
                            @Override
                            public void shareQq() {
                                sharePop.dismiss();
                            }

                            @Override
                            public void shareWx() {
                                sharePop.dismiss();
                            }

                            @Override
                            public void shareWb() {
                                sharePop.dismiss();
                            }

                            @Override
                            public void shareQz() {
                                sharePop.dismiss();
                            }

                            @Override
                            public void shareWxFri() {
                                sharePop.dismiss();
                            }

                            @Override
                            public void okClick(ArrayList<String> list) {
                                support(list, item.getDataDto().getId());
                                sharePop.dismiss();
                            }
                        });
                        sharePop.show(view);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Forwards a tap on the bottom comment button to the comment area inside the item at position
     * 0.
     */
    @OnClick(R.id.tv_comment)
    void comment() {
        // Returns early when the list has no children yet, for example while the detail is still
        // loading.
        if (rlContainer == null || rlContainer.getChildCount() == 0) {
            return;
        }
        ((BaseViewHolder) rlContainer.findViewHolderForAdapterPosition(0)).getView(R.id.ll_comment).performClick();
    }

    /**
     * Reports the item with the given id, sending the chosen reasons joined by commas: ["a","b"]
     * becomes "a,b".
     */
    public void support(ArrayList<String> list, int id) {

        // The id is checked against the current user first, and a match only shows a message
        // without sending anything.
        if (PermissionUtil.isMySelf(this, id)) {
            ToastUtil.showToast(this, "举报自己，你是认真的么?");
        } else {
            OkHttpTools.repportAdd(id, 0, StringUtils.arrayToString(list.toArray(), ","), new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtil.showToast(DetailActivity.this, "举报成功");
                    EventBus.getDefault().post(new SomethingNewRefreshEvent());//刷新最新页面
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        //全屏播放时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player together with the screen.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        //释放所有videoview
        GSYVideoManager.releaseAllVideos();
        // Runs only if the detail loaded. For an item whose filetype is 3 that came from the feed,
        // it posts that feed position so the feed can act on its video there.
        if (homeAdapter != null) {
            Object position = dataMap.get("newsomethingPosition");
            if (homeAdapter.getData().get(0).getDataDto().getFiletype() == 3 && position != null) {
                EventBus.getDefault().post(new NotifyVideoSeekEvent((int) position));
            }
        }
        super.onDestroy();
    }
}
