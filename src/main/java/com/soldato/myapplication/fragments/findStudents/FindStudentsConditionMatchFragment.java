/*
 * Shows a horizontally paged list of matched students fetched from the server, one card per page,
 * and blurs the avatar of the card in view into the background image. requestData fetches the
 * list, and it runs again whenever a RefreshPassiveListEvent or FinishLoginEvent arrives on the
 * main thread. requestData and the scroll listener both update passiveListBean, the card in view,
 * which the chat button in onViewClicked reads. Item clicks record their index in position for the
 * star result. Reporting uploads a picked photo from onActivityResult and hands its server name to
 * the shared ReportView.
 */
package com.soldato.myapplication.fragments.findStudents;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetInfoActivity;
import com.soldato.myapplication.adapters.PassivityMatchItemAdapter;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshPassiveListEvent;
import com.soldato.myapplication.beans.network_callback_beans.PassiveBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.File;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindStudentsConditionMatchFragment extends BanwaiFragment {
    // 给他星星
    private static final int CODE_GIVE_TA_STAR = 1001;

    @BindView(R.id.rv_match)
    RecyclerView rvMatch;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * The card currently in view: the first item after each non-empty load, then whichever item is
     * fully visible when scrolling stops. The chat button in onViewClicked acts on it and does
     * nothing while it is null.
     */
    private PassiveBean.PassiveListBean passiveListBean;
    private PassivityMatchItemAdapter adapter;
    /**
     * URL last sent to the blurred background. Starting empty lets the first real avatar load, and
     * changeBg skips a reload when the same URL comes again.
     */
    private String avatar = "";

    /**
     * Both subscriptions rerun requestData on the main thread, so the list can be refreshed from
     * elsewhere, e.g. after a login finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshPassiveListEvent event) {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        requestData();
    }

    public static FindStudentsConditionMatchFragment newInstance() {
        return new FindStudentsConditionMatchFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        // The fragment's content is this layout, which holds rv_match, iv_bg and the two buttons
        // bound in onViewClicked.
        return R.layout.item_match_rv;
    }

    @Override
    protected void initView(View contentView) {
        // A horizontal list; together with the PagerSnapHelper attached below, each card snaps to
        // fill one page.
        rvMatch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new PassivityMatchItemAdapter(getActivity());
        rvMatch.setAdapter(adapter);
        // Child views of each card route here, and the clicked item's bean is read from the
        // adapter's data at the clicked position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps on the same view are dropped, and visitors get no action at
                // all.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    return;
                }

                if (PermissionUtil.isVisitor(context)) {
                    return;
                }
                Intent intent = new Intent();
                // Remembered for onActivityResult, which stars the item at this index when
                // CODE_GIVE_TA_STAR returns.
                FindStudentsConditionMatchFragment.this.position = position;
                final PassiveBean.PassiveListBean passiveListBean = (PassiveBean.PassiveListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_chat:// 发消息
                        if (PermissionUtil.isVisitor(context)) {
                            return;
                        }
                        if (passiveListBean == null) {
                            return;
                        }
                        int userId = passiveListBean.getUserId();
                        // The server check picks the conversation id. A result of "1" gives "a" +
                        // own user_id + "-" + target id, so own id 12 and target 34 open "a12-34".
                        // Any other result, an error or a failure opens plain "34". The own id
                        // falls back to 0 when none is stored.
                        OkHttpTools.signCheck(userId + "", new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object result) {
                                String result2 = (String) result;
                                if (result2.equals("1")) {
                                    RongCloudUtil.startPrivateChat(context, "a" + SharedPrefUtil.getInt(context, "user_id", 0) + "-" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                                } else {

                                    RongCloudUtil.startPrivateChat(context, "" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                                }

                            }

                            @Override
                            public void onError() {
                                RongCloudUtil.startPrivateChat(context, "" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                            }

                            @Override
                            public void onFailed() {
                                RongCloudUtil.startPrivateChat(context, "" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                            }
                        });


                        break;
                    // The avatar and the top background both open the profile screen, passing the
                    // target's user id under "id".
                    case R.id.rciv_avatar:// 切换到个人信息
                    case R.id.iv_top_bg:// 切换到个人信息
                        intent.setClass(context, SelfCenterActivity.class);
                        intent.putExtra("id", passiveListBean.getUserId());
                        startActivity(intent);

                        break;

                    case R.id.tv_repport:// 举报
                        // The report view is made once and reused, with this fragment passed in.
                        // The upload handled under request code 9999 hands its result back to this
                        // same instance through setReportImg.
                        if (reportView == null) {
                            reportView = new ReportView(getActivity(), FindStudentsConditionMatchFragment.this);
                        }
                        reportView.show(rvMatch, 2, passiveListBean.getUserId());
                        break;
                }
            }
        });

        // Snapping stops the list on one card, so when scrolling settles a single card is normally
        // fully visible.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvMatch);
        rvMatch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // SCROLL_STATE_IDLE 静止的状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The card in view is taken as current only once scrolling settles, so no
                    // background reload happens for every card passed mid-swipe.
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    //获取第一个全部可见的ItemPosition, 全部可见
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // A negative value (RecyclerView.NO_POSITION is -1) means no card is fully
                    // visible. Indexes past the item count are dropped too, and an empty data list
                    // would make get() below fail.
                    if (firstCompletelyVisibleItemPosition < 0 || firstCompletelyVisibleItemPosition > adapter.getItemCount() - 1) {
                        return;
                    }
                    if (adapter.getData().size() <= 0) {
                        return;
                    }

                    // The settled card becomes the current one, and its avatar becomes the blurred
                    // background if it differs from the last one.
                    passiveListBean =
                            adapter.getData().get(firstCompletelyVisibleItemPosition);

                    // 如果头像不一样，切换到当前头像
                    changeBg(passiveListBean.getAvatar());
                }
            }
        });


    }

    /**
     * On a non-empty result, the first entry becomes current and its avatar sets the background.
     * The adapter's data is then replaced and the list returns to the first page.
     */
    @Override
    protected void requestData() {
        OkHttpTools.getPassiveList(new MyStringCallBack<List<PassiveBean.PassiveListBean>>() {

            @Override
            public void onSuccess(List<PassiveBean.PassiveListBean> resultBean) {
                if (resultBean.size() > 0) {
                    passiveListBean = resultBean.get(0);
                    // 如果头像不一样，切换到当前头像
                    changeBg(passiveListBean.getAvatar());
                    adapter.setNewData(resultBean);
                    // rvMatch may be null by the time the response arrives, and then the scroll is
                    // skipped.
                    if (rvMatch != null) {
                        rvMatch.scrollToPosition(0);
                    }
                } else {
                    // An empty result inflates the empty view only once; later empty results find
                    // it already set. The adapter's existing data is left as it was.
                    if (adapter.getEmptyViewCount() == 0) {
                        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.match_empty_fragment, null));
                    }
                }
            }

            // Errors and failures change nothing, leaving whatever list is shown.
            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Loads the avatar as a bitmap with a blur transformation and puts it into ivBg. The same URL
     * as last time returns at once.
     */
    private void changeBg(String url) {
        if (url.equals(avatar)) {
            return;
        }
        // avatar is updated before the load finishes, so a second call with the same URL while
        // loading is also skipped.
        avatar = url;
        Glide.with(Objects.requireNonNull(getContext()))
                .asBitmap()
                .load(url)
                .apply(GlideOptions.bitmapTransform(new BlurTransformation()))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap may arrive after ivBg has been cleared, so a null view is
                        // skipped.
                        if (ivBg != null) {
                            ivBg.setImageBitmap(resource);
                        }

                    }
                });
    }

    /**
     * Handles the fragment's own buttons: ll_mine_info opens the info screen and tv_meet_ed_info
     * chats with the card in view. Both are debounced and closed to visitors.
     */
    @OnClick({R.id.ll_mine_info, R.id.tv_meet_ed_info})
    public void onViewClicked(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_mine_info:// 完善信息
                if (PermissionUtil.isVisitor(context)) {
                    return;
                }
                intent.setClass(context, MeetInfoActivity.class);
                startActivity(intent);
                break;


            case R.id.tv_meet_ed_info:// 聊聊这个同学
                if (PermissionUtil.isVisitor(context)) {
                    return;
                }

                if (passiveListBean == null) {
                    return;
                }
                // Copied to a final local so the callbacks use the card that was current at the
                // tap, even if scrolling changes the field meanwhile. The conversation id rules
                // match the item chat button.
                final PassiveBean.PassiveListBean passiveListBean = this.passiveListBean;
                int userId = passiveListBean.getUserId();
                OkHttpTools.signCheck(userId + "", new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        String result2 = (String) result;
                        if (result2.equals("1")) {
                            RongCloudUtil.startPrivateChat(context, "a" + SharedPrefUtil.getInt(context, "user_id", 0) + "-" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                        } else {

                            RongCloudUtil.startPrivateChat(context, "" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                        }

                    }

                    @Override
                    public void onError() {
                        RongCloudUtil.startPrivateChat(context, "" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                    }

                    @Override
                    public void onFailed() {
                        RongCloudUtil.startPrivateChat(context, "" + userId, passiveListBean.getNickname(), passiveListBean.getAvatar());//开始对话
                    }
                });

                break;

        }
    }

    /**
     * Created on the first report tap, then kept for later reports and for the uploaded photo.
     */
    private ReportView reportView;

    /**
     * Index of the last card whose child view was clicked.
     */
    private int position;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored.
        switch (requestCode) {

            case CODE_GIVE_TA_STAR:
                if (data != null) {
                    // Stars the card at the last clicked index and redraws only that item.
                    adapter.getData().get(position).setStar(true);
                    adapter.notifyItemChanged(position);
                }

                break;

            case 9999://举报照片回调
                if (data != null) {
                    // Only the first picked photo is used. Its compressed path is both what is
                    // uploaded and what is shown.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        final LocalMedia localMedia = selectList.get(0);

                        // The dialog, its text and its ring progress bar are looked up once and
                        // reused for every later upload.
                        if (loadDialog == null) {
                            loadDialog = new LoadDialog(getActivity());
                            View customView = loadDialog.getCustomView();
                            TextView tvDialogLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
                            ringProgressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);
                            tvDialogLoad.setText("正在上传照片...");
                        }
                        loadDialog.show();

                        try {
                            File file = new File(localMedia.getCompressPath());
                            String url = "https://www.campus-app.example/api/v2/static/uploadFile/img";
                            // Multipart upload tagged type "report", with AES.encode() as the
                            // secret and the file under "mFile". Each callback below dismisses the
                            // dialog, whether the upload succeeds, the server reports an error or
                            // parsing throws.
                            OkHttpTools.post().url(url).addParams("type", "report")
                                    .addParams("secret", AES.encode()).addFile("mFile", file.getName(), file)
                                    .build().execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        Gson gson = new Gson();
                                        ImgUploadBean imgUploadBean = gson.fromJson(response, ImgUploadBean.class);
                                        // Error 0 means success: the local path and the
                                        // server-side name are handed to the report view.
                                        if (imgUploadBean.getError() == 0) {
                                            reportView.setReportImg(localMedia.getCompressPath(), imgUploadBean.getName());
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
                                    // Progress is scaled by 100 for the ring, so 0.42 becomes 42.
                                    ringProgressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(context, "图片上传失败，请重试");
                                }
                            });
                        } catch (Exception e) {
                            // Catches failures while building or starting the upload, such as a
                            // null compressed path making new File throw, and reports them like a
                            // failed upload.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                            loadDialog.dismiss();
                            ToastUtil.showToast(context, "图片上传失败，请重试");
                        }
                    }
                }
                break;
        }
    }


    private LoadDialog loadDialog;
    private RingProgressBar ringProgressBar;

    @Override
    protected void processingLogic(Bundle savedInstanceState) {

    }

}
