/*
 * Shows a pull-to-refresh, cursor-paged list of topic cards and lets the user reply, publish,
 * report, open profiles, preview images and start private chats from it. First-page loads go
 * through lazyLoad and onRefresh, and onLoadMoreRequested appends further pages. All three share
 * the offset cursor, which is reset to "0" and then replaced by the cursor each response returns.
 * EventBus events trigger a reload or an avatar update, and they are delivered only between
 * onStart and onDestroyView. Images picked for a reply or a report come back through
 * onActivityResult, which uploads them and passes the server's result to the reply dialog or the
 * report view.
 */
package com.soldato.myapplication.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.chat.ChatMusicActivity;
import com.soldato.myapplication.activitys.home.PublishTopicActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetMyTopicActivity;
import com.soldato.myapplication.adapters.TopicAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshTopicEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.AddTopicTalkBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.TopicListBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.dialog.TopicReplyDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.CustomLoadMoreView;
import com.soldato.myapplication.widget.PopwindowAlpha;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for three things: the swipe gesture calls onRefresh, clicks on the
 * bottom bar views call onClick, and the adapter's end-of-list trigger calls onLoadMoreRequested.
 */
public class HomeSmallTalkFragment extends BaseLazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_fragment_topic)
    RecyclerView rvFragmentTopic;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_network_error)
    View llError;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.rl_topic_bottom)
    RelativeLayout rlTopicBottom;
    @BindView(R.id.et_topic_bottom)
    EditText etTopicBottom;
    @BindView(R.id.iv_topic_bottom_add)
    ImageView ivTopicBottomAdd;
    @BindView(R.id.tv_chat_room)
    TextView tvChatRoom;
    @BindView(R.id.iv_crown)
    ImageView ivcrown;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    /**
     * Set in onAttach and used only by head() to open the side menu.
     */
    private MainActivity mainActivity;//主Activity实例
    /**
     * Starts at 0, so the first tap on the top button always just records the time, because the
     * current time minus 0 is far above 2000 ms.
     */
    private long clickTime = 0;//上次点击置顶按钮的时间，两秒内再次点击则刷新
    private TopicAdapter topicAdapter;
    /**
     * Paging cursor sent by load-more. "0" means the first page, and each successful response
     * overwrites it with the cursor the server returns.
     */
    private String offset = "";
    /**
     * Built in processingLogic with an SVIP popup that gets index 3. onClick rebuilds it with
     * index 6 only if it is null. It also receives the URL of an uploaded reply image.
     */
    private TopicReplyDialog topicReplyDialog;
    /**
     * Created on the first picked image. progressBar is taken from this dialog's custom view at
     * that moment and is updated by later uploads.
     */
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    /**
     * Created on the first tap of a card's delete icon and reused after that. Report images
     * uploaded in onActivityResult are handed to it.
     */
    private ReportView reportView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivity. Any other host throws
        // ClassCastException at attach time.
        mainActivity = (MainActivity) activity;
    }

    /**
     * Runs on the main thread. It reloads the first page and closes the reply dialog if it is
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTopicEvent event) {
        lazyLoad();
        if (topicReplyDialog != null && topicReplyDialog.isShowing()) {
            topicReplyDialog.dismiss();
        }
    }

    /**
     * Reloads the avatar saved under "key_avatar" after login, with the same placeholder and
     * circle crop that processingLogic uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        Glide.with(context)
                .load(SharedPrefUtil.getString(getContext(), "key_avatar", ""))
                .apply(new RequestOptions().placeholder(R.mipmap.home_self_head))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the view lives, and EventBus throws if an already
        // registered subscriber registers again. The isRegistered guard prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering along with the view means event handlers that touch bound views cannot run
        // after those views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_small_talk;
    }

    @Override
    protected void lazyLoad() {
        // A stored sex of 0 selects the man crown, and any other value selects the woman crown.
        // The crown is shown only for SVIP users.
        ivcrown.setBackgroundResource(SharedPrefUtil.getInt(getActivity(), "key_sex", 0) == 0 ? R.mipmap.ic_crown_man : R.mipmap.ic_crown_woman);
        ivcrown.setVisibility(SharedPrefUtil.isSvip(getActivity()) ? View.VISIBLE : View.GONE);

        // Shows the spinner and resets the cursor before requesting page "0", so a later load-more
        // continues from whatever cursor this response returns.
        swipeRefreshLayout.setRefreshing(true);
        offset = "0";
        OkHttpTools.getTopicList(false, "0", new MyStringCallBack() {
            @Override
            public void onSuccess(Object obj) {
                llError.setVisibility(View.GONE);
                AnimUtils.alphaDismiss(llProgressBar);
                TopicListBean bean = (TopicListBean) obj;
                offset = bean.getOffset();
                // The empty-state layout is inflated only on the first successful response. The
                // count check stops later reloads from inflating it again.
                if (topicAdapter.getEmptyViewCount() == 0) {
                    topicAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_meet_empty, null));
                }
                topicAdapter.setNewData(bean.getTopicList());
                swipeRefreshLayout.setRefreshing(false);
                // The list was replaced rather than appended, so the view jumps back to the first
                // card.
                rvFragmentTopic.scrollToPosition(0);
            }

            @Override
            public void onError() {
                // If the bound view reference is already null when the callback arrives, the UI
                // updates are skipped. Both error and failure show the error panel, and tapping
                // that panel retries through error().
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    llError.setVisibility(View.VISIBLE);
                    AnimUtils.alphaDismiss(llProgressBar);
                }
            }

            @Override
            public void onFailed() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    llError.setVisibility(View.VISIBLE);
                    AnimUtils.alphaDismiss(llProgressBar);
                }
            }
        });
    }

    @Override
    protected void processingLogic() {
        // Sizes the status bar placeholder view before the rest of the setup.
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
        // 下拉刷新组件设置 初始化View
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.color_refresh));
        swipeRefreshLayout.setOnRefreshListener(this);

        // 列表组件设置
        rvFragmentTopic.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        topicAdapter = new TopicAdapter();
        rvFragmentTopic.setAdapter(topicAdapter);
        topicAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end.
        topicAdapter.setOnLoadMoreListener(this, rvFragmentTopic);//加载更多监听

        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps that AntiShakeUtils rejects do nothing. Visitors get no response
                // to a card tap at all.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }
                if (!PermissionUtil.isVisitor(context)) {
                    // A position equal to the data size points to a row after the last item, such
                    // as the footer. For example, with 10 cards, position 10 returns early instead
                    // of making get(10) throw.
                    if (adapter.getData().size() == position) {
                        return;
                    }
                    TopicListBean.TopicListBean1 bean = ((TopicListBean.TopicListBean1) adapter.getData().get(position));
                    // Status 0 opens the poster's profile by user id. Any other status is treated
                    // as an anonymous card and only shows a toast.
                    if (bean.getStatus() == 0) {
                        Intent intent = new Intent(context, SelfCenterActivity.class);
                        intent.putExtra("id", bean.getUserId());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(context, "匿名卡片不支持查看资料");
                    }
                }
            }
        });

        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole child-click handler sits in a try block, so a failed lookup or cast is
                // printed instead of crashing the app.
                try {
                    if (AntiShakeUtils.isInvalidClick(view)) {
                        return;
                    }
                    TopicListBean.TopicListBean1 bean = ((TopicListBean.TopicListBean1) adapter.getData().get(position));
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                            if (!PermissionUtil.isVisitor(context)) {
                                if (bean.getStatus() == 0) {
                                    Intent intent = new Intent(context, SelfCenterActivity.class);
                                    intent.putExtra("id", bean.getUserId());
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToast(context, "匿名卡片不支持查看资料");
                                }
                            }
                            break;
                        // Opens the report popup anchored to the list, passing 3 and the topic id.
                        // The popup keeps this fragment so the upload result can reach it later.
                        case R.id.iv_delete:
                            if (!PermissionUtil.isVisitor(context)) {
                                if (reportView == null) {
                                    reportView = new ReportView(getActivity(), HomeSmallTalkFragment.this);
                                }
                                reportView.show(rvFragmentTopic, 3, bean.getId());
                            }
                            break;
                        // Visitors cannot start a chat. For everyone else, startChat registers the
                        // chat on the server before opening the conversation.
                        case R.id.tv_behavior:
                            if (!PermissionUtil.isVisitor(context))
                                startChat(bean);
                            break;
                        // Builds a one-image preview: the source file is the original, the smaller
                        // file is the thumbnail, and the viewer opens at index 0 and always loads
                        // the original.
                        case R.id.iv_content_image:
                            List<ImageInfo> list = new ArrayList<>();
                            ImageInfo info = new ImageInfo();
                            info.setOriginUrl(bean.getSourceFiles());
                            info.setThumbnailUrl(bean.getFiles());
                            list.add(info);

                            ImagePreview.getInstance()
                                    .setContext(context)
                                    .setIndex(0)
                                    .setImageInfoList(list)
                                    .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                                    .setFolderName("Banwai/Download")
                                    .setZoomTransitionDuration(500)
                                    .setEnableClickClose(true)
                                    .setEnableDragClose(true)
                                    .setShowCloseButton(false)
                                    .setCloseIconResId(R.drawable.ic_action_close)
                                    .setShowDownButton(true)
                                    .setDownIconResId(R.drawable.icon_download_new)
                                    .setShowIndicator(true)
                                    .setErrorPlaceHolder(R.drawable.load_failed)
                                    .start();
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The default reply dialog. Its openSvip override shows the payment popup above the bottom
        // bar with index 3.
        topicReplyDialog = new TopicReplyDialog(getActivity(), this) {
            @Override
            public void openSvip() {
                PaySvipPopWindow window = new PaySvipPopWindow(context);
                window.show(rlTopicBottom);
                window.setIndex(3);
            }
        };

        // All three views go to onClick. Only et_topic_bottom and iv_topic_bottom_add have cases
        // there, so a click on the bar itself passes the anti-shake check and then does nothing.
        rlTopicBottom.setOnClickListener(this);
        etTopicBottom.setOnClickListener(this);
        ivTopicBottomAdd.setOnClickListener(this);
        tvChatRoom.getPaint().setFakeBoldText(true);

        // Loads the avatar on setup. The FinishLoginEvent handler repeats this load after a login
        // changes the stored avatar.
        Glide.with(context)
                .load(SharedPrefUtil.getString(getContext(), "key_avatar", ""))
                .apply(new RequestOptions().placeholder(R.mipmap.home_self_head))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
    }

    /**
     * For signed-in users, saves the shared unread-count object under "unread_message_number" and
     * shows the red dot when its flag is set. For visitors, it only hides the dot.
     */
    private void showMineRedDot() {
        if (!SharedPrefUtil.getBoolean(getContext(), "key_is_visitor", false)) {
            SharedPrefUtil.putMap(getContext(), "unread_message_number", StaticConstant.messageNumberBean);
            ivUnread.setVisibility(StaticConstant.messageNumberBean.isHomeMineRedDotShow() ? View.VISIBLE : View.GONE);
        } else {
            ivUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Calls topicTalkAdd with the topic id as a string and opens a private chat only if the server
     * reports success. If StringUtils.isNumber accepts the returned toUserId, the chat target is
     * the poster's own user id. Otherwise the returned toUserId is used as the target. If the call
     * does not succeed, the server's message is shown in a popup. Errors and failures are ignored.
     */
    private void startChat(TopicListBean.TopicListBean1 topicListBean) {
        OkHttpTools.topicTalkAdd("" + topicListBean.getId(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object obj) {
                AddTopicTalkBean bean = (AddTopicTalkBean) obj;
                if (bean.isSuccess()) {
                    String toUserId = bean.getToUserId();
                    if (StringUtils.isNumber(toUserId)) {
                        RongCloudUtil.startPrivateChat(context,
                                "" + topicListBean.getUserId(),
                                topicListBean.getNickname(),
                                topicListBean.getAvatar());
                    } else {
                        RongCloudUtil.startPrivateChat(context,
                                toUserId,
                                topicListBean.getNickname(),
                                topicListBean.getAvatar());
                    }
                } else {
                    new PopwindowAlpha().show(getActivity(), bean.getMessage());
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
     * Gives outside code the live adapter instance, not a copy.
     */
    public TopicAdapter getAdapter() {
        return topicAdapter;
    }

    /**
     * Stores the playlist address in the static chatMusicEvent, creating the event if it does not
     * exist yet. It clears isChatMusic before starting ChatMusicActivity, so state passes through
     * StaticConstant rather than intent extras.
     */
    @OnClick(R.id.tv_chat_music)
    void link() {
        if (StaticConstant.chatMusicEvent == null) {
            StaticConstant.chatMusicEvent = new ChatMusicEvent("https://music.163.com/#/playlist?id=4913520401");
            StaticConstant.isChatMusic = false;
        } else {
            StaticConstant.chatMusicEvent.setUrl("https://music.163.com/#/playlist?id=4913520401");
            StaticConstant.isChatMusic = false;
        }
        startActivity(new Intent(context, ChatMusicActivity.class));
    }


    /**
     * Brings the progress overlay back, then repeats the whole first-page load, including the
     * crown refresh.
     */
    @OnClick(R.id.ll_network_error)
    void error(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        AnimUtils.alphaShow(llProgressBar);
        lazyLoad();
    }

    /**
     * Only forwards the tap. The image picker result comes back through onActivityResult with
     * request code 188.
     */
    @OnClick(R.id.iv_topic_bottom_img)
    void imgOpen() {
        if (topicReplyDialog != null) {
            topicReplyDialog.showImg();
        }
    }

    @Override
    public void onClick(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_topic_bottom_add:
                if (!PermissionUtil.isVisitor(context)){
                    startActivity(new Intent(context, PublishTopicActivity.class));
                }
                break;
            case R.id.et_topic_bottom:
                if (!PermissionUtil.isVisitor(context)) {
                    // Rebuilds the dialog only if it is missing. This variant opens the SVIP popup
                    // with index 6 instead of 3.
                    if (topicReplyDialog == null) {
                        topicReplyDialog = new TopicReplyDialog(getActivity(), this) {
                            @Override
                            public void openSvip() {
                                PaySvipPopWindow window = new PaySvipPopWindow(context);
                                window.show(rlTopicBottom);
                                window.setIndex(6);
                            }
                        };
                    }
                    topicReplyDialog.show();
                }
                break;
        }
    }

    @OnClick(R.id.iv_head)
    void head(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Only works if onAttach stored the MainActivity.
        mainActivity.setSideOpen();
    }

    @OnClick(R.id.iv_top)
    void toTop() {
        // A second tap within 2000 ms refreshes. For example, a tap at 10000 ms records the time,
        // and a tap at 11500 ms (1500 ms later) refreshes. The second tap does not update
        // clickTime, so a tap at 12500 ms is 2500 ms after the first and only records the time
        // again.
        if (System.currentTimeMillis() - clickTime > 2000) {
            clickTime = System.currentTimeMillis();
        } else {
            // Starts the spinner by hand because onRefresh is called directly here, not through
            // the swipe gesture.
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @OnClick(R.id.tv_soldato)
    void mineTalk(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            startActivity(new Intent(context, NewLoginActivity.class));
        } else {
            startActivity(new Intent(context, MeetMyTopicActivity.class));
        }
    }

    /**
     * Same first-page request as lazyLoad, but on error or failure it only stops the spinner. The
     * current list stays and no error panel appears.
     */
    @Override
    public void onRefresh() {
        offset = "0";
        OkHttpTools.getTopicList(false, "0", new MyStringCallBack() {
            @Override
            public void onSuccess(Object obj) {
                TopicListBean bean = (TopicListBean) obj;
                offset = bean.getOffset();
                if (topicAdapter.getEmptyViewCount() == 0) {
                    topicAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.item_meet_empty, null));
                }
                topicAdapter.setNewData(bean.getTopicList());
                swipeRefreshLayout.setRefreshing(false);
                rvFragmentTopic.scrollToPosition(0);
            }

            @Override
            public void onError() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends the current cursor. If this runs while a first-page load is still pending, that
        // load's response overwrites the cursor when it arrives.
        OkHttpTools.getTopicList(false, offset, new MyStringCallBack() {
            @Override
            public void onSuccess(Object obj) {
                try {
                    TopicListBean bean = (TopicListBean) obj;
                    // The cursor is taken from every successful response, including one with an
                    // empty page.
                    offset = bean.getOffset();
                    // A null or empty page calls loadMoreEnd, which stops further load-more
                    // requests. A non-empty page is appended and the footer is reset with
                    // loadMoreComplete.
                    if (bean.getTopicList() != null && bean.getTopicList().size() > 0) {
                        topicAdapter.addData(bean.getTopicList());
                        topicAdapter.loadMoreComplete();
                    } else {
                        topicAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors while parsing a page are reported to the crash service as well as
                    // printed.
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onError() {
                // Both error and failure mark the footer as failed, so the adapter can retry the
                // same cursor.
                topicAdapter.loadMoreFail();
            }

            @Override
            public void onFailed() {
                topicAdapter.loadMoreFail();
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent ends here with nothing shown.
        if (data == null)
            return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            // The dialog, its label and its progress ring are set up once and reused for every
            // later upload.
            if (loadDialog == null) {
                loadDialog = new LoadDialog(getActivity());
                View customView = loadDialog.getCustomView();
                TextView textView = customView.findViewById(R.id.tv_dialog_load);
                progressBar = customView.findViewById(R.id.progress_bar_1);
                textView.setText("正在上传照片...");
            }
            loadDialog.show();
            // The compressed copy is uploaded, not the original file.
            File file = new File(localMedia.getCompressPath());

            if (requestCode == 188) {
                OkHttpTools.post()
                        .url("https://www.app-host.example/api/v2/static/uploadFile/img")
                        .addParams("type", "topic")
                        .addFile("mFile", file.getName(), file)
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                    // An error code of 0 means success. The returned URL and name
                                    // go into the reply dialog, and the keyboard is reopened so
                                    // the user can keep typing.
                                    if (bean.getError() == 0) {
                                        topicReplyDialog.setImg(bean.getUrl(), bean.getName());
                                        if (loadDialog != null) {
                                            loadDialog.dismiss();
                                            SoftInputUtil.showSoftInput(context);
                                        }
                                    } else {
                                        if (loadDialog != null) {
                                            loadDialog.dismiss();
                                        }
                                        ToastUtil.showToast(context, "图片上传失败，请重试");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                    if (loadDialog != null) {
                                        loadDialog.dismiss();
                                    }
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                // Progress arrives as a fraction from 0 to 1 and is scaled to a
                                // percentage. For example, 0.42 becomes 42.
                                progressBar.setProgress((int) (progress * 100));
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                if (loadDialog != null) {
                                    loadDialog.dismiss();
                                    // After an upload error the dialog closes and the keyboard
                                    // comes back, matching the success path.
                                    SoftInputUtil.showSoftInput(context);
                                }
                                ToastUtil.showToast(context, "图片上传失败，请重试");
                            }
                        });
            }
            if (requestCode == 9999) {
                // The outer try also catches failures while building the request, including the
                // call that produces the secret parameter.
                try {
                    OkHttpTools.post()
                            .url("https://www.app-host.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report")
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                        if (bean.getError() == 0) {
                                            // The report view gets the local compressed path for
                                            // display and the server's file name for the report.
                                            reportView.setReportImg(localMedia.getCompressPath(), bean.getName());
                                            ToastUtil.showToast(context, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(context, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(context, "图片上传失败，请重试");
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Unlike the reply upload, a report upload error does not call
                                    // super and does not reopen the keyboard.
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    loadDialog.dismiss();
                    ToastUtil.showToast(context, "图片上传失败，请重试");
                }
            }
        }
    }
}
