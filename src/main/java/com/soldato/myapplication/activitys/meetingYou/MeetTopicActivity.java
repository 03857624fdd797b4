/*
 * Shows a list of topic cards from the server, with pull-to-refresh, paged load-more, a bottom bar
 * for replying or publishing, and per-card actions: report and hide, open a profile, start a chat,
 * or view images. onCreate binds the views and wires listeners, then loadData reads the two stored
 * reception toggles and calls initData, which asks getTopicList for the first page. The reply is
 * kept in topicListBean, which the adapter shows and which every item handler indexes by adapter
 * position. A RefreshTopicEvent reloads the list on the main thread. topicSetting changes the two
 * toggles on the server and mirrors them into fields and shared preferences, which the pop-ups
 * read when they are built.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.common.PhotoviewActivity;
import com.soldato.myapplication.activitys.home.PublishTopicActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.adapters.TopicAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshTopicEvent;
import com.soldato.myapplication.beans.network_callback_beans.topic.AddTopicTalkBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.TopicListBean;
import com.soldato.myapplication.dialog.SupportDialog;
import com.soldato.myapplication.dialog.TopicReplyDialog;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.popupwindow.SupportPop;
import com.soldato.myapplication.popupwindow.SupportPopBottom;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.PopwindowAlpha;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetTopicActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tf_tool_bar)
    TextFinishToolbar tfToolBar;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.et_topic_bottom)
    EditText etTopicBottom;
    @BindView(R.id.iv_topic_bottom_add)
    ImageView ivTopicBottomAdd;
    @BindView(R.id.rv_fragment_topic)
    RecyclerView rvFragmentTopic;
    @BindView(R.id.refresh_layout_topic_publish)
    SmartRefreshLayout refreshLayoutTopicPublish;
    @BindView(R.id.tv_topic_bottom_open)
    TextView tvTopicBottomOpen;
    @BindView(R.id.rl_topic_bottom)
    RelativeLayout rlTopicBottom;
    private View rootView;
    private TopicAdapter topicAdapter;
    private AddTopicTalkBean addTopicTalkBean;
    /**
     * Read from "key_topic_is_online" with a default of true, handed to both support pop-ups, and
     * changed only in topicSetting's success callback.
     */
    private boolean isOnline;
    /**
     * Same lifecycle as isOnline, backed by "key_topic_is_regist" and changed by the "topicReg"
     * setting.
     */
    private boolean isRegist;
    private SupportPop supportPop;
    private SupportPopBottom supportPopBottom;
    private ObjectAnimator transYtoTop;
    private ObjectAnimator transYtoBottom;
    private boolean isRunning;
    private boolean isHide;
    /**
     * Boxed and null until the first ACTION_UP on the list; while null the delete icon opens the
     * bottom pop.
     */
    private Boolean isTop;
    /**
     * Latest list reply; its list grows as pages are appended and its offset is the cursor for the
     * next load-more. It stays null until the first successful reply, and onLoadMore falls back to
     * initData in that case.
     */
    private TopicListBean topicListBean;

    private SupportDialog supportDialog;




    /**
     * Views must be bound before the toolbar and listeners touch them, and loadData comes last so
     * the layout manager and refresh listeners are in place when the first reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_topic);
        ButterKnife.bind(this);
        setStatuContent(true);
        setStatuColor(false);
        initStatuBar();
        initToolbar();
        setView();
        loadData();
    }

    /**
     * Runs on the main thread and goes through initData, so once the adapter is attached this
     * becomes a silent reload (type 1) rather than a first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTopicEvent event) {
        initData();
    }

    /**
     * The toggles are read before any request so the pop-ups built later start from the stored
     * state; both default to true when nothing is stored.
     */
    public void loadData() {
        isOnline = SharedPrefUtil.getBoolean(this, "key_topic_is_online", true);
        isRegist = SharedPrefUtil.getBoolean(this, "key_topic_is_regist", true);
        initData();
    }

    public void setView() {
        // The activity itself handles refresh, load-more and the four bottom-bar clicks.
        refreshLayoutTopicPublish.setOnRefreshListener(this);
        refreshLayoutTopicPublish.setOnLoadMoreListener(this);
        rvFragmentTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlTopicBottom.setOnClickListener(this);
        tvTopicBottomOpen.setOnClickListener(this);
        etTopicBottom.setOnClickListener(this);
        ivTopicBottomAdd.setOnClickListener(this);
    }

    public void initToolbar() {
        tfToolBar.setTitle("闲聊");
        // Right toolbar icon: when the "key_is_visitor" flag is set it opens the login screen,
        // otherwise the user's own topic list.
        tfToolBar.showRightIcon(R.mipmap.topic_of_mine, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPrefUtil.getBoolean(MeetTopicActivity.this, "key_is_visitor", false)) {
                    Intent intent = new Intent(MeetTopicActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MeetTopicActivity.this, MeetMyTopicActivity.class));
                }
            }
        });
        viewStatus.setBackgroundColor(getResources().getColor(R.color.android5_0_status_bar));
        // Sizes the status-bar spacer view to the status bar's height.
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // On a reload the list scrolls back to the top before the new data arrives.
        if (null != topicAdapter) {
            rvFragmentTopic.smoothScrollToPosition(0);
        }
        // The attached adapter decides the path. It is set only in initView, after a successful
        // type 0 or type 2 reply, so until then each call reinstalls the touch listener and
        // retries a first load.
        if (null == rvFragmentTopic.getAdapter()) {
            // 记录手指抬起时位于屏幕上半部还是下半部，用于决定弹窗样式
            rvFragmentTopic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // Only finger-up is recorded. The y value is relative to the list and is
                        // compared with half of App.height: with a height of 1920 the split is
                        // 960, so y = 500 sets isTop to true and y = 1200 sets it to false.
                        case MotionEvent.ACTION_UP:
                            float y = motionEvent.getY();
                            if (y < App.height / 2) {
                                isTop = true;
                            } else {
                                isTop = false;
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so scrolling and the item click
                    // listeners still receive it.
                    return false;
                }
            });
            //获取话题列表
            getTopicList("0", 0);
        } else {
            getTopicList("0", 1);
        }
    }

    /**
     * Needs topicListBean to be set. The adapter and its two item listeners are created only once;
     * later calls just ask the adapter to redraw.
     */
    private void initView() {
        if (null == topicAdapter) {
            topicAdapter = new TopicAdapter();
            topicAdapter.setNewData(topicListBean.getTopicList());
            rvFragmentTopic.setAdapter(topicAdapter);
            rvFragmentTopic.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Status 0 is a normal card and opens the author's profile by user id; any
                    // other status shows the anonymous-card toast instead.
                    if (topicListBean.getTopicList().get(position).getStatus() == 0) {
                        Intent intent = new Intent(MeetTopicActivity.this, SelfCenterActivity.class);
                        intent.putExtra("id", topicListBean.getTopicList().get(position).getUserId());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(MeetTopicActivity.this, "匿名卡片不支持查看资料");
                    }
                }
            });
            rvFragmentTopic.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    recyclerviewClickListener(adapter, view, position);
                }
            });
        }
        topicAdapter.notifyDataSetChanged();
    }

    /**
     * 点击聊一下 跳转聊天
     *
     * @param position
     */
    private void startChat(final int position) {
        // Sends the card's id to the topic-talk endpoint. A success reply opens the chat through
        // getUserInfo, a non-success reply shows the server's message in a PopwindowAlpha, and
        // errors or failures do nothing.
        OkHttpTools.topicTalkAdd("" + topicListBean.getTopicList().get(position).getId(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                addTopicTalkBean = (AddTopicTalkBean) response;
                if (addTopicTalkBean.isSuccess()) {
                    //跳转聊天
                    getUserInfo(addTopicTalkBean.getToUserId(), position);
                } else {
                    PopwindowAlpha popwindowAlpha = new PopwindowAlpha();
                    popwindowAlpha.show(MeetTopicActivity.this, addTopicTalkBean.getMessage());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * If toUserId is numeric, the chat target is the card's own userId. Otherwise toUserId itself
     * is the target, and its user info is updated first. Nickname and avatar always come from the
     * adapter row at position.
     */
    private void getUserInfo(final String toUserId, final int position) {
        if (StringUtils.isNumber(toUserId)) {
            //开始聊天
            RongCloudUtil.startPrivateChat(MeetTopicActivity.this, topicAdapter.getData().get(position).getUserId() + "", topicAdapter.getData().get(position).getNickname(), topicAdapter.getData().get(position).getAvatar());
        } else {
            RongCloudUtil.updateUserInfo(toUserId, this);
            //开始聊天
            RongCloudUtil.startPrivateChat(MeetTopicActivity.this, toUserId, topicAdapter.getData().get(position).getNickname(), topicAdapter.getData().get(position).getAvatar());
        }
    }

    /**
     * Fires two independent requests without waiting for either. The first posts the token, the
     * topic id and the AES.encode() secret, and its reply is only logged. The second files a
     * report of kind 3 with the chosen reasons joined by commas, and shows a toast on success. The
     * caller removes the card locally straight away, whatever the outcome.
     */
    private void deleteTopic(int id, ArrayList<String> list) {
        OkHttpUtils.post().url("https://www.app-backend.example/api/v2/topic/noLike")
                .addParams("token", SharedPrefUtil.getString(this, "token", ""))
                .addParams("id", id + "")
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtil.logi("MeetTopicActivity --> GET_TOPIC_NO_LIKE --> response :" + response);
            }
        });

        OkHttpTools.repportAdd(id, 3, StringUtils.arrayToString(list.toArray(), ","), new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(MeetTopicActivity.this, "举报成功");
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Returns null until the first successful load has built the adapter.
     */
    public TopicAdapter getAdapter() {
        return topicAdapter;
    }

    @Override
    public void onClick(View view) {
        // The three bottom-bar views all open the reply dialog, and the add icon opens the publish
        // screen, each only when isVisitor returns false. The dialog's openSvip hook shows the
        // SVIP purchase window anchored on the bottom bar, with index 3.
        switch (view.getId()) {
            case R.id.rl_topic_bottom:
            case R.id.tv_topic_bottom_open:
            case R.id.et_topic_bottom:
                if (!PermissionUtil.isVisitor(this)) {
                    TopicReplyDialog topicReplyDialog = new TopicReplyDialog(this, null) {
                        @Override
                        public void openSvip() {
                            PaySvipPopWindow window = new PaySvipPopWindow(MeetTopicActivity.this);
                            window.show(rlTopicBottom);
                            window.setIndex(3);
                        }
                    };
                    topicReplyDialog.show();
                }
                break;
            case R.id.iv_topic_bottom_add:
                if (!PermissionUtil.isVisitor(this)) {
                    Intent intent = new Intent(this, PublishTopicActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Always restarts from offset "0", as type 2, which replaces the whole list.
        getTopicList("0", 2);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Continues from the offset of the last reply. If no reply has been stored yet there is no
        // cursor, so it reruns the first-load path instead.
        if (null != topicListBean) {
            getTopicList(topicListBean.getOffset(), 3);
        } else {
            initData();
        }
    }

    /**
     * Type codes: 0 is the first load and builds the adapter, 1 is a silent reload, 2 is
     * pull-to-refresh, and 3 appends the next page. Only types 2 and 3 end a spinner on a
     * non-success reply or an error. Exceptions thrown here are logged and posted to the crash
     * reporter.
     */
    private void getTopicList(String offset, final int type) {
        OkHttpTools.getTopicList(false, offset, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                try {
                    TopicListBean bean = (TopicListBean) response;
                    if (bean.isSuccess()) {
                        switch (type) {
                            case 0:
                                topicListBean = bean;
                                initView();
                                break;
                            // Type 1 relies on topicAdapter existing; initData picks this type
                            // only when the list already has an adapter.
                            case 1:
                                topicListBean = bean;
                                topicAdapter.setNewData(topicListBean.getTopicList());
                                topicAdapter.notifyDataSetChanged();
                                break;
                            // initView creates the adapter if no earlier load succeeded, so a
                            // pull-to-refresh can also serve as the first load.
                            case 2:
                                topicListBean = bean;
                                initView();
                                topicAdapter.setNewData(topicListBean.getTopicList());
                                refreshLayoutTopicPublish.finishRefresh(true);
                                topicAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                // A new page is appended to the stored list and the offset moves
                                // forward. A page whose list isNotNull rejects ends paging with
                                // the no-more-data footer.
                                if (ObjectUtils.isNotNull(bean.getTopicList())) {
                                    topicListBean.getTopicList().addAll(bean.getTopicList());
                                    topicListBean.setOffset(bean.getOffset());
                                    topicAdapter.notifyDataSetChanged();
                                    refreshLayoutTopicPublish.finishLoadMore(true);
                                } else {
                                    refreshLayoutTopicPublish.finishLoadMoreWithNoMoreData();
                                }
                                break;
                        }
                    } else {
                        // A non-success reply leaves the data untouched; it only stops whichever
                        // spinner types 2 or 3 started.
                        if (type == 2) {
                            refreshLayoutTopicPublish.finishRefresh(false);
                        } else if (type == 3) {
                            refreshLayoutTopicPublish.finishLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is printed and posted to the crash
                    // reporter, so it never escapes the callback.
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onError() {
                // Types 0 and 1 show no spinner, so only refresh and load-more are ended here as
                // failed.
                if (type == 2) {
                    refreshLayoutTopicPublish.finishRefresh(false);
                } else if (type == 3) {
                    refreshLayoutTopicPublish.finishLoadMore(false);
                }
            }

            @Override
            public void onFailed() {
                if (type == 2) {
                    refreshLayoutTopicPublish.finishRefresh(false);
                } else if (type == 3) {
                    refreshLayoutTopicPublish.finishLoadMore(false);
                }
            }
        });
    }

    /**
     * recyclerview内控件点击事件监听
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void recyclerviewClickListener(final BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Boolean.TRUE.equals treats a null isTop as false. A lift in the top half anchors
                // SupportPop on the tapped view; otherwise SupportPopBottom is used. Both get the
                // same listener shape and pass their side to topicSetting.
                if (Boolean.TRUE.equals(isTop)) {
                    supportPop = new SupportPop(this, isOnline, isRegist);
                    supportPop.setMySupportListener(new SupportPop.MySupportListener() {

                        @Override
                        public void noOnLine() {
                            // noOnLine and noRegist send type 1 (turn off), while onLine and
                            // regist send type 0 (turn on), for the "topicOnLine" and "topicReg"
                            // settings.
                            topicSetting("topicOnLine", 1, true);
                        }

                        @Override
                        public void onLine() {
                            topicSetting("topicOnLine", 0, true);
                        }

                        @Override
                        public void noRegist() {
                            topicSetting("topicReg", 1, true);
                        }

                        @Override
                        public void regist() {
                            topicSetting("topicReg", 0, true);
                        }

                        @Override

                        public void okClick(ArrayList<String> list) {
                            // Reports the card using its id from topicListBean, then drops the row
                            // at position from the adapter data. With more than one row left the
                            // removal is animated; otherwise the whole list is redrawn.
                            deleteTopic(topicListBean.getTopicList().get(position).getId(), list);
                            ((TopicAdapter) adapter).getData().remove(position);
                            if (((TopicAdapter) adapter).getData().size() > 1) {
                                adapter.notifyItemRemoved(position);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            supportPop.dismiss();
                        }
                    });
                    supportPop.show(view);
                } else {
                    supportPopBottom = new SupportPopBottom(this, isOnline, isRegist);
                    supportPopBottom.setMySupportListener(new SupportPop.MySupportListener() {

                        @Override
                        public void noOnLine() {
                            topicSetting("topicOnLine", 1, false);
                        }

                        @Override
                        public void onLine() {
                            topicSetting("topicOnLine", 0, false);
                        }

                        @Override
                        public void noRegist() {
                            topicSetting("topicReg", 1, false);
                        }

                        @Override
                        public void regist() {
                            topicSetting("topicReg", 0, false);
                        }

                        @Override
                        public void okClick(ArrayList<String> list) {
                            deleteTopic(topicListBean.getTopicList().get(position).getId(), list);
                            ((TopicAdapter) adapter).getData().remove(position);
                            if (((TopicAdapter) adapter).getData().size() > 1) {
                                adapter.notifyItemRemoved(position);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            supportPopBottom.dismiss();
                        }
                    });
                    supportPopBottom.show(view);
                }
                break;
            case R.id.civ_avatar:
                // Same profile rule as a tap on the whole card.
                if (topicListBean.getTopicList().get(position).getStatus() == 0) {//正常
                    Intent intent = new Intent(this, SelfCenterActivity.class);
                    intent.putExtra("id", topicListBean.getTopicList().get(position).getUserId());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "匿名卡片不支持查看资料");
                }
                break;
            case R.id.tv_behavior:
                //聊天
                if (!PermissionUtil.isVisitor(this)) {
                    startChat(position);
                }
                break;
            case R.id.iv_content_image:
                Intent intent = new Intent(this, PhotoviewActivity.class);
                // Passes the card's file list to the photo viewer, which opens with a fade.
                intent.putExtra("bigPictures", topicListBean.getTopicList().get(position).getFiles());
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    /**
     * Sends one setting change. On success it shows a toast and writes the new value to both the
     * field and shared preferences: type 1 stores false and type 0 stores true for the named
     * setting. Both branches on isTop write the same value, so the pop-up side does not change the
     * outcome. On error or failure nothing is stored and no message is shown.
     */
    private void topicSetting(final String param, final int type, final boolean isTop) {
        OkHttpTools.topicSetting(param, type, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(MeetTopicActivity.this, "设置成功");
                switch (type) {
                    //不接受话题
                    case 1:
                        //关闭接受消息
                        if (TextUtils.equals("topicOnLine", param)) {
                            isOnline = false;
                            SharedPrefUtil.putBoolean(MeetTopicActivity.this, "key_topic_is_online", false);
                        }
                        //拉入黑名单
                        else if (TextUtils.equals("topicReg", param)) {
                            if (isTop) {
                                isRegist = false;
                                SharedPrefUtil.putBoolean(MeetTopicActivity.this, "key_topic_is_regist", false);
                            } else {
                                isRegist = false;
                                SharedPrefUtil.putBoolean(MeetTopicActivity.this, "key_topic_is_regist", false);
                            }
                        }
                        break;
                    //接受话题
                    case 0:
                        //打开接受消息
                        if (TextUtils.equals("topicOnLine", param)) {
                            if (isTop) {
                                isOnline = true;
                                SharedPrefUtil.putBoolean(MeetTopicActivity.this, "key_topic_is_online", true);
                            } else {
                                isOnline = true;
                                SharedPrefUtil.putBoolean(MeetTopicActivity.this, "key_topic_is_online", true);
                            }
                        }
                        //解除黑名单
                        if (TextUtils.equals("topicReg", param)) {
                            isRegist = true;
                            SharedPrefUtil.putBoolean(MeetTopicActivity.this, "key_topic_is_regist", true);
                        }
                        break;
                }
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
