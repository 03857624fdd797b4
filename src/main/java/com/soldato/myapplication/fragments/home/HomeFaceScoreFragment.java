/*
 * Shows a stack of other users' photo cards that the viewer swipes through and can score, follow,
 * report or step back through, behind a wave animation tinted from the viewer's own avatar.
 * initData fetches the first page into meetPhotoBean, whose entity list the swipe adapter renders
 * with index 0 as the top card. Each card removal moves that card into removeList, reports it as
 * unscored when no score was given, and prefetches with loadMore once two cards remain.
 * lastNoGiveScorePhoto carries user ids between list requests. Visitors are sent to login instead
 * of acting, and non-uploaders are prompted through a dialog whose picker returns on request code
 * 188.
 */
package com.soldato.myapplication.fragments.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.glidepalette.BitmapPalette;
import com.github.florent37.glidepalette.GlidePalette;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.meetingYou.MeetMyScoreListActivity;
import com.soldato.myapplication.activitys.meetingYou.MyPictureActivity;
import com.soldato.myapplication.adapters.MeetPhotoAdapter;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.PictureVisibleEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetPhotoBean;
import com.soldato.myapplication.dialog.MeetBeautyPhotoDialog;
import com.soldato.myapplication.fragments.BaseLazyLoadFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.popupwindow.FaceScoreAttentionView;
import com.soldato.myapplication.popupwindow.FaceScoreReportView;
import com.soldato.myapplication.popupwindow.FaceScoreShareView;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.CountDownUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.MeetPhotoCard.SwipeFlingAdapterView;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.ScoreLayoutView;
import com.soldato.myapplication.widget.ShadowLayerAvatarView;
import com.soldato.myapplication.widget.WaveView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HomeFaceScoreFragment extends BaseLazyLoadFragment {
    @BindView(R.id.slv_meet)
    ScoreLayoutView scoreLayoutView;
    @BindView(R.id.wave)
    WaveView mWaveView;
    @BindView(R.id.swipeview)
    SwipeFlingAdapterView swipeview;
    @BindView(R.id.ll_progress_bar)
    LinearLayout llProgressBar;
    @BindView(R.id.rl_container_temp1)
    RelativeLayout rlContainerTemp1;
    @BindView(R.id.tv_temp1)
    TextView tvTemp1;
    @BindView(R.id.ll_network_error)
    View llFailed;
    @BindView(R.id.tv_face_score)
    TextView tvFaceScore;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_crown)
    ImageView ivcrown;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.iv_unread)
    ImageView ivUnread;
    @BindView(R.id.iv_unread_score)
    ImageView ivUnReadScore;
    @BindView(R.id.giv_face)
    GifImageView gifImageView;
    @BindView(R.id.rl_container_loading)
    RelativeLayout rlContainerLoading;
    @BindView(R.id.rl_meet_beauty_num_top)
    LinearLayout rlMeetBeautyNumTop;
    @BindView(R.id.rl_meet_beauty_num_bottom)
    LinearLayout rlMeetBeautyNumBottom;
    @BindView(R.id.shadowAvatar)
    ShadowLayerAvatarView shadowLayerAvatarView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    /**
     * Set in onAttach by a cast, so this fragment can only be attached to a MainActivity; any
     * other host throws ClassCastException there.
     */
    private MainActivity mainActivity;
    private MeetBeautyPhotoDialog meetBeautyPhotoDialog;
    private MeetPhotoAdapter meetPhotoAdapter;
    /**
     * Holds the first successful list response for the fragment's life; later responses copy their
     * entities into this object's list instead of replacing it, and index 0 of that list is always
     * the card on top.
     */
    private MeetPhotoBean meetPhotoBean;
    /**
     * Cards removed from the top, in removal order, so the last element is the most recently
     * swiped one that onClickPre restores.
     */
    private List<MeetPhotoBean.EntityBean> removeList = new ArrayList<>();
    /**
     * Set just before a scored card is flung right and read and reset in
     * removeFirstObjectInAdapter, so only the card that was actually scored escapes the unscored
     * report.
     */
    private boolean isGiveScore = false; // 是否已经打过分了
    private boolean isVisitor;
    private FaceScoreAttentionView attentionView;
    private FaceScoreReportView reportView;
    private boolean isRequest = false; //判断是不是在请求更多
    /**
     * Remembered when a follow fails with one of the share codes, so that the MatchShareBean event
     * can retry the follow for the same user after sharing.
     */
    private int otherUserId;
    /**
     * User ids of delivered cards that have not been scored yet, sent with every list request;
     * scoring removes an id, initData adds to the set, and a successful loadMore replaces it with
     * the new page's ids.
     */
    private Set<Integer> lastNoGiveScorePhoto = new HashSet<>();
    /**
     * Counts card exits while the viewer has no uploaded photo; the upload dialog opens when it
     * reaches 21 and again at every multiple of 60.
     */
    private int num;
    /**
     * Server name of the picked image after a successful upload; while it is empty, tapping upload
     * opens the picker instead of saving.
     */
    private String imageName ="";
    private RoundCornerImageView ivAvatar;
    private TextView tvUpload;
    private ImageLoader imageLoader;
    private Gson gson;
    /**
     * Refreshed from each list response and set true once saveMeetPhoto succeeds, which stops the
     * exit counter from prompting again.
     */
    private boolean isUploadAvatar;
    private FaceScoreShareView shareView;
    /**
     * Index of the photo shown inside the top card's photo list; reset to 0 whenever the top card
     * changes and sent with reports to identify the photo.
     */
    private int avatarPosition =0;
    private PaySvipPopWindow paySvipPopWindow;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while no view is
        // bound; the handlers below check their views for null for that reason.
        EventBus.getDefault().register(this);
    }

    //    更新未读消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        // The event can arrive before the views are bound, in which case there is nothing to
        // update.
        if (ivUnReadScore == null) return;
        // Visitors never see the dot, even when the server-side flag asks for it.
        if (StaticConstant.messageNumberBean.isFindStudentsParticipantShow() && !SharedPrefUtil.getBoolean(context,"key_is_visitor",false)) {
            ivUnReadScore.setVisibility(View.VISIBLE);
        } else {
            ivUnReadScore.setVisibility(View.GONE);
        }
    }

    //登陆更换头像事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        // Reloads the stored avatar into the round header image after a login, using the same
        // placeholder and circle crop as lazyLoad.
        if (ivHead == null) return;
        Glide.with(context)
                .load(SharedPrefUtil.getString(getContext(), "key_avatar", ""))
                .apply(new RequestOptions().placeholder(R.mipmap.home_self_head))
                .apply(GlideOptions.bitmapTransform(new CircleCrop())).into(ivHead);
    }

    //接受图片照片可见与否
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PictureVisibleEvent event) {
        // Only the cached flag changes; upload() reads it later to build the visibility extra for
        // the picture screen.
        if (meetPhotoBean != null) {
            meetPhotoBean.setPhotoInvisible(event.isVisible());
        }
    }

    private void showMineRedDot() {
        boolean isVisitor = SharedPrefUtil.getBoolean(getContext(), "key_is_visitor", false);
        if (!isVisitor) {
            SharedPrefUtil.putMap(getContext(), "unread_message_number", StaticConstant.messageNumberBean);
            ivUnread.setVisibility(StaticConstant.messageNumberBean.isHomeMineRedDotShow() ? View.VISIBLE : View.GONE);
        } else {
            ivUnread.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchShareBean event) {
        // shareView exists only after a follow failed with a share code, so the event is ignored
        // unless such a share dialog was opened here; on a saved share the follow is retried for
        // the remembered otherUserId.
        if (shareView==null)return;
        OkHttpTools.shareBoySave(new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                addPhotoFollow(otherUserId);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_face_score;
    }

    @Override
    protected void processingLogic() {
        // A stored sex of 0, which is also the default, picks the male crown, and any other value
        // picks the female crown; the crown itself is shown only to svip users.
        int sex = SharedPrefUtil.getInt(getActivity(), "key_sex", 0);
        if (sex == 0) {
            ivcrown.setBackgroundResource(R.mipmap.ic_crown_man);
        } else {
            ivcrown.setBackgroundResource(R.mipmap.ic_crown_woman);
        }
        ivcrown.setVisibility(SharedPrefUtil.isSvip(getActivity()) ? View.VISIBLE : View.GONE);
        tvFaceScore.getPaint().setFakeBoldText(true);
        // Read once here; every click and swipe handler uses this cached value rather than reading
        // the preference again.
        isVisitor = SharedPrefUtil.getBoolean(context, "key_is_visitor", false);
        // Unlike the unread-message handler, this also guards against messageNumberBean not being
        // loaded yet.
        if ((StaticConstant.messageNumberBean != null && StaticConstant.messageNumberBean.isFindStudentsParticipantShow())) {
            ivUnReadScore.setVisibility(View.VISIBLE);
        } else {

            ivUnReadScore.setVisibility(View.GONE);
        }

    }

    @Override
    protected void lazyLoad() {
        // Order matters below: initView must run before initData, because initData's success
        // callback uses meetPhotoAdapter and meetBeautyPhotoDialog, which initView creates.
        Glide.with(context)
                .load(SharedPrefUtil.getString(getContext(), "key_avatar", ""))
                .apply(new RequestOptions().placeholder(R.mipmap.home_self_head))
                .apply(GlideOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        imageLoader = new ImageLoader(this);
        // Restarts the exit counter that drives the upload prompt every time the fragment loads
        // its data.
        num = 0; //进来之后 设置为0

        loading();
        initView();
        initData();
        initLoading();
    }

    private void initLoading() {
        // Loads the same avatar a second time for the large portrait so that Glide's palette
        // listener can sample its colours.
        String Url = SharedPrefUtil.getString(context, "key_avatar", "");
        Glide.with(this)
                .load(Url)
                .listener(GlidePalette.with(Url)
                        .use(BitmapPalette.Profile.VIBRANT)
                        .intoCallBack(
                                new BitmapPalette.CallBack() {
                                    @Override
                                    public void onPaletteLoaded(@Nullable Palette palette) {
                                        if (palette != null) {
                                            // Takes the light vibrant swatch and falls back to the
                                            // fixed blue when the palette has none; the result
                                            // replaces the accent colour set in loading() for both
                                            // the wave and the avatar shadow.
                                            int color = palette.getLightVibrantColor(Color.parseColor("#1177F4"));
                                            mWaveView.setColor(color);
                                            shadowLayerAvatarView.setShadowColor(color);

                                        }
                                    }
                                })).apply(GlideOptions.bitmapTransform(new CircleCrop())).into(ivHeadPortrait);
    }

    private void loading() {
        // Stops any running wave first so that a repeat lazyLoad restarts it cleanly; the wave
        // keeps running until the first card image loads or the list comes back empty.
        mWaveView.stopImmediately();
        mWaveView.setDuration(5000);
        mWaveView.setSpeed(1000);
        mWaveView.setMaxRadius(getResources().getDimensionPixelSize(R.dimen.dp_200));
        mWaveView.setStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setInterpolator(new DecelerateInterpolator());
        mWaveView.setColor(getResources().getColor(R.color.colorAccent));
        mWaveView.start();
    }

    @OnClick(R.id.tv_face_score)
    void score(View v) {

        // Drops taps that AntiShakeUtils treats as repeats, so a double tap opens only one screen.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        if (isVisitor) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            startActivity(intent);
        } else {
            // 上传图片分数列表页面
            Intent findStudents = new Intent(context, MeetMyScoreListActivity.class);
            startActivity(findStudents);
        }
    }

    @OnClick(R.id.iv_upload)
    void upload() {
        if (isVisitor) {
            Intent intent = new Intent(context, NewLoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, MyPictureActivity.class);
            // The extra is the inverse of the invisibility flag and is left out entirely while no
            // list has been loaded yet.
            if (meetPhotoBean != null) {
                intent.putExtra("isVisible", !meetPhotoBean.isPhotoInvisible());
            }
            startActivity(intent);

        }
    }

    @OnClick(R.id.tv_temp1)
    void retry(View v) {

        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        // Shows the progress bar again before refetching; initData hides it on success and on
        // failure alike.
        llProgressBar.setVisibility(View.VISIBLE);
        initData();

    }

    @OnClick(R.id.iv_head)
    void head(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        // Opens the side menu of the host activity cast in onAttach.
        mainActivity.setSideOpen();
    }

    @OnClick(R.id.rl_network_error)
    void linkFailed(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        llProgressBar.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        // The current unscored id set goes out with the request; it is not cleared here, only
        // added to on success.
        OkHttpTools.getMeetPhotoList(lastNoGiveScorePhoto, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                llFailed.setVisibility(View.GONE);
                AnimUtils.alphaDismiss(llProgressBar);
                // On a reload the existing entity list is cleared and refilled in place, so it
                // stays the same list object that the swipe code mutates and the adapter was
                // handed.
                if (meetPhotoBean != null) {
                    MeetPhotoBean photoBeanResponse = (MeetPhotoBean) response;
                    List<MeetPhotoBean.EntityBean> entity = meetPhotoBean.getEntity();
                    entity.clear();
                    entity.addAll(photoBeanResponse.getEntity());
                } else {
                    meetPhotoBean = (MeetPhotoBean) response;
                }
                // Copies the invisibility flag into a global so other screens can read it without
                // this fragment.
                StaticConstant.isPhotoInvisible = meetPhotoBean.isPhotoInvisible();
                isUploadAvatar = meetPhotoBean.isIsHaveAvatar();
                // Adds each delivered user id to the unscored set without clearing it first; for
                // example, {5, 7} plus a page of 7 and 9 becomes {5, 7, 9}.
                for (int i = 0; i < meetPhotoBean.getEntity().size(); i++) {
                    lastNoGiveScorePhoto.add(meetPhotoBean.getEntity().get(i).getUserId());
                }
                // With no cards onFirstPicLoadComplete will never fire, so the wave and the
                // loading cover are dismissed here instead.
                if (meetPhotoBean.getEntity().size() == 0) {
                    rlEmpty.setVisibility(View.VISIBLE);
                    swipeview.setVisibility(View.GONE);

                    // 数据获取成功两种情况都要销毁
                    mWaveView.stop();
                    AnimUtils.alphaDismiss(rlContainerLoading);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                    swipeview.setVisibility(View.VISIBLE);
                    List<MeetPhotoBean.EntityBean> photos = meetPhotoBean.getEntity();
                    meetPhotoAdapter.notifyDataChange(photos);
                }
                // The upload prompt opens at most once per stored preference flag, and the flag is
                // only written when the dialog exists and is shown.
                boolean isShow = SharedPrefUtil.getBoolean(context, "IS_SHOW_UPLOAD_AVATAR_FACE_SCORE", false);
                if (!isUploadAvatar && !isShow) {
                    if (meetBeautyPhotoDialog != null) {
                        meetBeautyPhotoDialog.show();
                        SharedPrefUtil.putBoolean(context, "IS_SHOW_UPLOAD_AVATAR_FACE_SCORE", true);
                    }
                }
            }

            @Override
            public void onError() {
                // The failure callbacks may run after the views are gone, so they return early in
                // that case.
                if (llFailed == null) return;
                llFailed.setVisibility(View.VISIBLE);
                AnimUtils.alphaDismiss(llProgressBar);
            }

            @Override
            public void onFailed() {
                if (llFailed == null) return;
                llFailed.setVisibility(View.VISIBLE);
                AnimUtils.alphaDismiss(llProgressBar);

            }
        });

    }

    private void initCountDown() {
        new CountDownUtils(1800, 1000, new CountDownUtils.onFinishListener() {
            @Override
            public void onFinish() {
                AnimUtils.alphaDismiss(tvHint2);
            }
        }).start();

    }


    private void initView() {
        scoreLayoutView.setScoreLayoutListener(new ScoreLayoutView.ScoreLayoutListener() {
            @Override
            public void setScore(int score) {
                // Visitors cannot score; the score control is reset before the login screen opens,
                // as it is on every other early exit of this listener.
                if(isVisitor){
                    scoreLayoutView.setCanSetScore();
                    Intent intent=new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if(meetPhotoBean == null || meetPhotoBean.getEntity() == null)return;
                if(meetPhotoBean.getEntity().size()<=0){
                    scoreLayoutView.setCanSetScore();
                    return;
                }
                // The score always targets the top card, and its id leaves the unscored set so
                // that later list requests no longer report it.
                int userId = meetPhotoBean.getEntity().get(0).getUserId();
                lastNoGiveScorePhoto.remove(userId);
                // The server result is ignored; the card advances whether or not the score was
                // saved.
                OkHttpTools.giveTaScore(userId, score, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
                // The flag must be set before selectRight flings the card, so that when
                // removeFirstObjectInAdapter runs for this card it does not report it as unscored.
                isGiveScore = true; // 标识已经打过分了   可以向右滑
                scoreLayoutView.setCanSetScore();
                swipeview.getTopCardListener().selectRight();
            }
        });
        // One dialog is built here and reused by initData, the exit counter and saveMeetPhoto.
        meetBeautyPhotoDialog = new MeetBeautyPhotoDialog(getActivity());
        View customView = meetBeautyPhotoDialog.getCustomView();
        ImageView iv_cancel = customView.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                meetBeautyPhotoDialog.dismiss();
            }
        });
        ivAvatar = customView.findViewById(R.id.iv_choose_avatar);
       ivAvatar .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors are stopped by PermissionUtil; everyone else gets a single-image picker
                // whose result comes back in onActivityResult under request code 188.
                if (PermissionUtil.isVisitor(context)) return;
                PictureSelector.create(HomeFaceScoreFragment.this)
                        .openGallery(PictureMimeType.ofImage())//只显示图片
                        .theme(R.style.picture_default_style)//设置黑后风格
                        .maxSelectNum(1)// 可选择图片的数量
                        .minSelectNum(1)//至少选择一张
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .previewImage(false)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)//  预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                        .videoMinSecond(10)//显示多少秒以内的视频or音频也可适用
                        .forResult(188);//结果回调onActivityResult code
            }
        });
         tvUpload = customView.findViewById(R.id.tv_upload);
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.isVisitor(context)) return;
                // Once an image name exists, the button is disabled and dimmed to block a second
                // submit while saving; only the error paths of saveMeetPhoto enable it again.
                if (!TextUtils.isEmpty(imageName)) {
                    tvUpload.setEnabled(false);
                    tvUpload.setAlpha(0.1f);
                    saveMeetPhoto(imageName);
                } else {
                    PictureSelector.create(HomeFaceScoreFragment.this)
                            .openGallery(PictureMimeType.ofImage())//只显示图片
                            .theme(R.style.picture_default_style)//设置黑后风格
                            .maxSelectNum(1)// 可选择图片的数量
                            .minSelectNum(1)//至少选择一张
                            .imageSpanCount(3)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(false)// 是否可预览视频
                            .enablePreviewAudio(false) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音
                            .previewEggs(true)//  预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .videoMaxSecond(15)//显示多少秒以内的视频or音频也可适用
                            .videoMinSecond(10)//显示多少秒以内的视频or音频也可适用
                            .forResult(188);//结果回调onActivityResult code
                }

            }
        });

        meetPhotoAdapter = new MeetPhotoAdapter(getActivity()) {

            // Fires when the first card image has loaded, which ends the loading phase started by
            // loading().
            @Override
            public void onFirstPicLoadComplete() {
                AnimUtils.alphaDismiss(rlContainerLoading);
                mWaveView.stop();
                // The hint shows while the stored run counter is 0 or 1 and the counter rises only
                // when the countdown finishes, so it appears on at most two loads: 0 becomes 1, 1
                // becomes 2, and 2 skips the hint.
                int runtime = SharedPrefUtil.getInt(context, "key_runtime_meetbeauty", 0);
                if (runtime <= 1) {
                    AnimUtils.alphaShow(tvHint2);
                    new CountDownUtils(3000, 1000, new CountDownUtils.onFinishListener() {
                        @Override
                        public void onFinish() {
                            AnimUtils.alphaDismiss(tvHint2);
                            int runtime = SharedPrefUtil.getInt(context, "key_runtime_meetbeauty", 0);
                            SharedPrefUtil.putInt(context, "key_runtime_meetbeauty", runtime + 1);
                        }
                    }).start();
                }
            }

            @Override
            public void onClickReport() {
                // The report view is built once and reused; its report() reads the top card when
                // the report is confirmed, not when the view was created.
                if (isVisitor) {
                    scoreLayoutView.setCanSetScore();
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    if(meetPhotoBean == null || meetPhotoBean.getEntity() == null)return;
                    if(meetPhotoBean.getEntity().size()<=0){
                        scoreLayoutView.setCanSetScore();
                        return;
                    }
                    if (reportView == null) {
                        reportView = new FaceScoreReportView(getActivity()) {
                            @Override
                            public void report() {
                                // Sends the top card's user id together with avatarPosition so the
                                // server knows which of that user's photos is reported; a
                                // successful report flings the card to the left.
                                int userId = meetPhotoBean.getEntity().get(0).getUserId();
                                OkHttpTools.repportAdd(userId, avatarPosition, new MyStringCallBack() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        ToastUtil.showToast(context, "举报成功");
                                        swipeview.getTopCardListener().selectLeft();
                                        scoreLayoutView.setCanSetScore();
                                    }

                                    @Override
                                    public void onError() {
                                        scoreLayoutView.setCanSetScore();
                                    }

                                    @Override
                                    public void onFailed() {
                                        scoreLayoutView.setCanSetScore();
                                    }
                                });

                            }
                        };
                    }
                    reportView.show(rlContainerLoading);
                }
            }

            @Override
            public void onClickPre() {
                // With nothing swiped away yet there is no card to restore, so only a toast is
                // shown.
                if (removeList.size() == 0) {
                    ToastUtil.showToast(context, "还没有上一张");
                } else {
                    // The most recently removed card is taken out of removeList and put back on
                    // top of the list.
                    avatarPosition = 0;
                    meetPhotoBean.getEntity().add(0, removeList.remove(removeList.size() - 1));//追加最后一个
                    meetPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onClickFollow() {
                if (isVisitor) {
                    scoreLayoutView.setCanSetScore();
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    if(meetPhotoBean == null || meetPhotoBean.getEntity() == null)return;
                    if(meetPhotoBean.getEntity().size()<=0){
                        scoreLayoutView.setCanSetScore();
                        return;
                    }
                    // A card already followed opens that user's profile directly; otherwise
                    // addPhotoFollow runs, and it opens the profile only when the follow succeeds.
                    MeetPhotoBean.EntityBean entityBean = meetPhotoBean.getEntity().get(0);
                    if (entityBean.isIsFollow()) {
                        ToastUtil.showToast(context,"已经关注Ta了");
                        scoreLayoutView.setCanSetScore();
                        Intent intent = new Intent(context, SelfCenterActivity.class);
                        intent.putExtra("id", entityBean.getUserId());
                        context.startActivity(intent);
                    } else {
                        addPhotoFollow(meetPhotoBean.getEntity().get(0).getUserId());

                    }
                }


            }

            @Override
            public void onPictureChange(int currentPosition) {
                // Keeps avatarPosition in step with the photo the adapter is showing, so reports
                // and taps use the right index.
                avatarPosition = currentPosition;
           }

        };
        swipeview.setAdapter(meetPhotoAdapter);
        swipeview.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object isRight) {
                // isRight arrives as an Object and is unboxed here; right taps step forward and
                // left taps step back through the top card's photos.
                boolean direction = (boolean) isRight;
                View selectedView = swipeview.getSelectedView();
                List<String> list = meetPhotoBean.getEntity().get(0).getPhotos();
                 avatarPosition = direction ? avatarPosition + 1 : avatarPosition - 1;
                // Out-of-range steps are clamped and return without redrawing; with 3 photos at
                // index 2 a right tap gives 3, which is set back to 2, and a left tap at 0 gives
                // -1, which is set back to 0.
                if (avatarPosition >= list.size()) {
                    avatarPosition = list.size() - 1;
                    return;
                }
                if (avatarPosition < 0) {
                    avatarPosition = 0;
                    return;
                }

                meetPhotoAdapter.updateItemView(selectedView, avatarPosition, direction);

            }
        });
        swipeview.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                if(meetPhotoBean == null || meetPhotoBean.getEntity() == null)return;
                // Runs once for each card leaving the top; the next card then starts at its first
                // photo.
                avatarPosition = 0; //移除前一张 从头播放
                if(meetPhotoBean.getEntity().size()!=0){
                    // A card leaving without a score is reported to the server as unscored, and
                    // the flag is reset so the next card starts as unscored.
                    if (!isGiveScore) {
                        noGiveScore(meetPhotoBean.getEntity().get(0).getUserId());
                    }
                    isGiveScore = false;
                    removeList.add(meetPhotoBean.getEntity().get(0));//记录左滑的
                    meetPhotoBean.getEntity().remove(0);
                    meetPhotoAdapter.notifyDataSetChanged();
                }if(meetPhotoBean.getEntity().size()==2) {
                    loadMore();
                }if (meetPhotoBean.getEntity().size() == 0 && !isRequest) {
                    ToastUtil.showToast(context, "没有更多照片了,请稍后查看");
                    rlEmpty.setVisibility(View.VISIBLE);
                    swipeview.setVisibility(View.GONE);
                }

            }
            @Override
            public void onLeftCardExit(Object dataObject) {
                if(isVisitor){
                    Intent intent=new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Only users without an uploaded photo are counted; exit 21 opens the dialog, then
                // exits 60, 120 and so on, while counts 22 to 59 do nothing.
                if (!isUploadAvatar) {
                    num++;
                    if (num == 21) {
                        meetBeautyPhotoDialog.show();
                    } else {
                        if (num % 60 == 0) {
                            meetBeautyPhotoDialog.show();
                        }
                    }
                }

            }

            @Override
            public void onRightCardExit(Object dataObject) {
                if(isVisitor){
                    Intent intent=new Intent(context, NewLoginActivity.class);
                    startActivity(intent);
                    return;
                }if (!isUploadAvatar) {
                    num++;
                    if (num == 21) {
                        meetBeautyPhotoDialog.show();
                    } else {
                        if (num % 60 == 0) {
                            meetBeautyPhotoDialog.show();
                        }
                    }
                }

            }


            @Override
            public boolean isLastData() {
                // The swipe view treats an empty adapter as the end of the data.
                return meetPhotoAdapter.getCount() == 0;
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }


        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // isRequest is cleared when the request finishes, whatever the outcome.
        isRequest = true;
        // Sends the unscored ids gathered so far; on success the set holds only the new page's ids
        // and that page is appended after the remaining cards.
        OkHttpTools.getMeetPhotoList(lastNoGiveScorePhoto, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                lastNoGiveScorePhoto.clear();
                MeetPhotoBean photoBeanResponse = (MeetPhotoBean) response;
                // Refreshed from every page, so an upload done elsewhere stops the exit prompts.
                isUploadAvatar = photoBeanResponse.isIsHaveAvatar();
                List<MeetPhotoBean.EntityBean> photoBeanResponseEntity = photoBeanResponse.getEntity();
                for (int i = 0; i < photoBeanResponseEntity.size(); i++) {
                    lastNoGiveScorePhoto.add(photoBeanResponseEntity.get(i).getUserId());
                }
                meetPhotoBean.getEntity().addAll(photoBeanResponseEntity);

                // If the page was empty and no cards remain, the empty view is shown here, since
                // removeFirstObjectInAdapter skipped it while this request was running.
                if (meetPhotoBean.getEntity().size() == 0) {
                    ToastUtil.showToast(context, "没有更多照片了,请稍后查看");
                    rlEmpty.setVisibility(View.VISIBLE);
                    swipeview.setVisibility(View.GONE);
                }
                meetPhotoAdapter.notifyDataSetChanged();
                isRequest = false;
            }

            @Override
            public void onError() {
                onLoadMoreFailed();
            }

            @Override
            public void onFailed() {
                onLoadMoreFailed();
            }
        });
    }

    private void onLoadMoreFailed() {
        isRequest = false;
        // The empty state is shown only when the failed load leaves no cards at all; the view
        // check covers a callback that arrives after the views are gone.
        if (rlEmpty == null || meetPhotoBean.getEntity().size() != 0) return;
        ToastUtil.showToast(context, "没有更多照片了,请稍后查看");
        rlEmpty.setVisibility(View.VISIBLE);
        swipeview.setVisibility(View.GONE);
    }

    /**
     *关注
     * @param otherUserId
     */
    private void addPhotoFollow(int otherUserId) {
        // On success, the follow count is kept in preferences, SomethingNewFocusEvent tells other
        // screens about the new follow, and the followed user's profile opens.
        OkHttpTools.addPhotoFollow(otherUserId, new ParamsCallBack() {
            @Override
            public void onSuccess(Object response) {
                showHeartGif();
                Toast.makeText(context,"关注成功!",Toast.LENGTH_SHORT).show();
                scoreLayoutView.setCanSetScore();
                // If the card followed is still the top card, its follow flag and count are
                // updated locally rather than reloaded.
                List<MeetPhotoBean.EntityBean> entityList = meetPhotoBean.getEntity();
                MeetPhotoBean.EntityBean entityBean = entityList.isEmpty() ? null : entityList.get(0);
                if(entityBean!=null && entityBean.getUserId()==otherUserId){
                    entityBean.setIsFollow(true);
                    entityBean.setFollowNum(entityBean.getFollowNum()+1);
                    meetPhotoAdapter.updateItemFollow(swipeview.getSelectedView()); //这里是指头的视图
                }
                SharedPrefUtil.putInt(context,"key_follow_count",SharedPrefUtil.getInt(context,"key_follow_count",0)+1);
                EventBus.getDefault().post(new SomethingNewFocusEvent(false,otherUserId));
                Intent intent = new Intent(context, SelfCenterActivity.class);
                intent.putExtra("id", otherUserId);
                context.startActivity(intent);

            }

            @Override
            public void onError() {
                scoreLayoutView.setCanSetScore();
            }

            @Override
            public void onFailed(String code) {
                // These two codes make the follow wait for a share: the user id is remembered and
                // the share view opens, and the MatchShareBean event later retries the follow.
                if(code.equals("11504")||code.equals("11604")){
                    scoreLayoutView.setCanSetScore();
                    HomeFaceScoreFragment.this.otherUserId=otherUserId;
                    shareDialog();
                }else{
                    // Any other failure code sends non-svip users to the payment popup at index 2.
                    if(!SharedPrefUtil.isSvip(context)){
                        if(paySvipPopWindow==null){
                            paySvipPopWindow=new PaySvipPopWindow(getActivity());
                        }
                        paySvipPopWindow.show(rlContainerLoading);
                        paySvipPopWindow.setIndex(2);
                    }
                }

            }
        });
    }

    /**
     * 分享添加好友
     */
    private void shareDialog() {
        // Built once and kept; its existence is what lets the MatchShareBean handler act.
        if(shareView==null){
            shareView=new FaceScoreShareView(getActivity());
        }
        shareView.show(rlContainerLoading);

    }

    /**
     * 保存上传美颜照片
     * @param imageName
     */
    private void saveMeetPhoto(String imageName) {
        // On success the home screen is told to refresh and isUploadAvatar stops further prompts;
        // the upload button stays disabled after success and is only re-enabled on failure.
        OkHttpTools.saveMeetPhoto(imageName, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(context, "上传成功");
                EventBus.getDefault().post(new RefreshHomeMeetEvent());
                isUploadAvatar = true;
                meetBeautyPhotoDialog.dismiss();
            }

            @Override
            public void onError() {
                if (tvUpload == null) return;
                meetBeautyPhotoDialog.dismiss();
                tvUpload.setEnabled(true);
                tvUpload.setAlpha(1.0f);
            }

            @Override
            public void onFailed() {
                if (tvUpload == null) return;
                meetBeautyPhotoDialog.dismiss();
                tvUpload.setEnabled(true);
                tvUpload.setAlpha(1.0f);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the share SDK first, so share callbacks are handled whatever
        // the request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only a compressed first selection is used, matching the compress(true) setting
                // of both pickers.
                if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                    String path = selectList.get(0).getCompressPath();
                    // The avatar view is rounded before the upload starts; on failure those
                    // settings and the placeholder image are restored and a retry toast is shown.
                    ivAvatar.setOri(4);
                    ivAvatar.setRound((int) getResources().getDimension(R.dimen.dp_6));
                    OkHttpTools.upLoadImager(new File(path), "meet", new MyStringCallBack<ImgUploadBean>() {
                        @Override
                        public void onSuccess(ImgUploadBean response) {
                            imageLoader.loadImage(path, ivAvatar);
                            // The returned name is what tv_upload later saves with saveMeetPhoto;
                            // until then the upload is not attached to the user's profile.
                            imageName = response.getName();
                        }

                        @Override
                        public void onError() {
                            if (ivAvatar == null) return;
                            ivAvatar.setOri(0);
                            ivAvatar.setRound(0);
                            imageLoader.loadImage(R.mipmap.login_upload_avatar, ivAvatar);
                            ToastUtil.showToast(context, "图片上传失败，请重试");
                        }

                        @Override
                        public void onFailed() {
                            if (ivAvatar == null) return;
                            ivAvatar.setOri(0);
                            ivAvatar.setRound(0);
                            imageLoader.loadImage(R.mipmap.login_upload_avatar, ivAvatar);
                            ToastUtil.showToast(context, "图片上传失败，请重试");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate so that no event reaches this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void noGiveScore(int id) {
        // Wraps the single id in a list and serialises it with a Gson made on first use and
        // reused; for example, id 42 is posted as the JSON array [42] under "ids".
        List<Integer> list = new ArrayList<>();
        list.add(id);
        if (gson == null) {
            gson = new Gson();
        }
        String json = gson.toJson(list);
        // The response is ignored in both callbacks; a failed report has no effect on the card
        // stack.
        OkHttpTools.post()
                .url("https://api.facescore.example/api/v1/score/putScoreNoMarks")
                .addParams("ids", json)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    private void showHeartGif() {

        try {
            gifImageView.setVisibility(View.VISIBLE);
            // The gif plays once from the assets; when it completes the drawable is recycled and
            // the view is hidden again.
            final GifDrawable drawable = new GifDrawable(getResources().getAssets(), "icon_face_follow.gif"); // 一次性动画
            drawable.setLoopCount(1);
            drawable.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    drawable.recycle();
                    gifImageView.setVisibility(View.GONE);

                }
            });
            gifImageView.setImageDrawable(drawable);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
