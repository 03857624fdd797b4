/*
 * Runs a photo-rating screen: it fetches a list of other users' photos and shows them as swipeable
 * cards, while a score panel sends a score, a report or a follow for whichever card is on top.
 * onCreate starts the list request in initData and then polls in loading() until meetPhotoBean is
 * filled; only then does initView wire the cards, the score panel, the upload dialog and the
 * school toggle. meetPhotoBean's entity list is shared by the adapter and every handler, and index
 * 0 is always the top card. Users who have not uploaded a photo are asked to upload one at set
 * swipe counts, through a picker, an upload and a save. A failed follow leads to a share prompt,
 * and the MatchShareBean event then retries that follow.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.adapters.MeetPhotoAdapter;
import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetPhotoBean;
import com.soldato.myapplication.dialog.MeetBeautyPhotoDialog;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.CountDownUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RequestManager;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.MeetPhotoCard.SwipeFlingAdapterView;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.ScoreLayoutView;
import com.soldato.myapplication.widget.SmoothCheckBox;
import com.soldato.myapplication.widget.selectpicture.PictureSelector;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetBeautyActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tb_main)
    TextFinishToolbar tbMain;
    @BindView(R.id.tbfl_main)
    RelativeLayout tbflMain;
    @BindView(R.id.swipeview)
    SwipeFlingAdapterView swipeview;
    @BindView(R.id.rl_select_school)
    RelativeLayout rlSelectSchool;
    @BindView(R.id.rl_matching_bg)
    RelativeLayout rlMatchingBg;
    @BindView(R.id.rl_meet_beauty_num_top)
    LinearLayout rlMeetBeautyNumTop;
    @BindView(R.id.rl_meet_beauty_num_bottom)
    LinearLayout rlMeetBeautyNumBottom;
    @BindView(R.id.rl_container_temp1)
    RelativeLayout rlContainerTemp1;
    @BindView(R.id.tv_temp1)
    TextView tvTemp1;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rl_container_loading)
    RelativeLayout rlContainerLoading;
    @BindView(R.id.scb_school_mate)
    SmoothCheckBox scbSchoolMate;
    @BindView(R.id.slv_meet)
    ScoreLayoutView scoreLayoutView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.iv_location)
    ImageView ivLocation;


    /**
     * Counts cards swiped away by a logged-in user who has not uploaded a photo; the upload dialog
     * opens when it reaches 21 and again at each multiple of 60.
     */
    private int num;
    //如果这个boolean值为true,那么表示用户已经上传过照片了
    private boolean isUploadAvatar;
    private MeetBeautyPhotoDialog meetBeautyPhotoDialog;
    /**
     * Stays null until the first list response arrives; loading() keeps polling while it is null,
     * and initView dereferences it without a check.
     */
    private MeetPhotoBean meetPhotoBean;
    private MeetPhotoAdapter meetPhotoAdapter;
    private TextView tvUpload;
    private RoundCornerImageView ivAvatar;
    /**
     * Set only in onActivityResult, and only from a compressed pick; the upload button refuses to
     * start while it is null.
     */
    private File mImageFile;
    private ImageLoader imageLoader;
    private String avatar;
    //是否数据为空
    private boolean isEmptyData = false;
    /**
     * Read from preferences in initData and cleared by FinishLoginEvent; while true, most actions
     * on this screen open the login screen instead.
     */
    private boolean isVisitor;
    /**
     * The user whose follow request failed, kept so the follow can be retried after a share
     * succeeds.
     */
    private int otherUserId;
    private MeetShareDialog meetShareDialog;
    /**
     * Upload failures in a row; reset on success and checked against 3 to decide whether to retry.
     */
    private int theNumberOfFailtures;
    /**
     * Stored run count read in loading(); initCountDown2 writes it back plus one, so the hints
     * show while the stored value is 0 or 1.
     */
    private int runTime;
    private AlertDialog shareConfirmationDialog;
    /**
     * Doubles as a flag that the rotation has already started, since loading() runs many times.
     */
    private Animation circleAnim;

    /**
     * After a login finishes elsewhere, taps on this screen act directly instead of redirecting to
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        isVisitor = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent unreadMessageChangeEvent) {
        // Reads the visitor flag from preferences here, not from the field, so the red dot follows
        // the stored login state.
        if (StaticConstant.messageNumberBean.isFindStudentsParticipantShow() && !SharedPrefUtil.getBoolean(this, "key_is_visitor", false)) {
            tbMain.showReddot();
        } else {
            tbMain.hideReddot();
        }
    }

    /**
     * Arrives after a share: the share dialog is closed, the share is reported, and on success the
     * follow that hit the daily limit is tried again for otherUserId. Failures are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchShareBean matchShareBean) {
        meetShareDialog.dismiss();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_beauty);
        ButterKnife.bind(this);
        // Views must be bound by ButterKnife before any of them are touched, so bind comes first.
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(tbflMain, tbMain);
        setStatuColor(true);
        setStatuContent(true);
        initStatuBar();
        initToolbar();
        // initData runs before initLoading because it reads the avatar extra that initLoading
        // displays, and it starts the request that loading() waits for.
        initData();
        initLoading();
        loading();
    }

    /**
     * Shows the caller's avatar in the centre of the loading view while the matching animation
     * spins.
     */
    private void initLoading() {
        imageLoader = new ImageLoader(this);
        imageLoader.loadCenterImage(avatar, ivHeadPortrait);
    }

    private void loading() {
        if (circleAnim == null) {
            circleAnim = AnimationUtils.loadAnimation(this, R.anim.anim_round_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            circleAnim.setInterpolator(interpolator);
            rlMatchingBg.startAnimation(circleAnim);
        }
        // Re-checks every 1500 ms until initData's request has filled meetPhotoBean, posting
        // itself again each time, and stops once the screen is closing. The rotation animation is
        // started only on the first pass, because circleAnim is no longer null after that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (meetPhotoBean != null) {
                    AnimUtils.alphaDismiss(rlContainerLoading);
                    // The school-visibility option is faded in only when the stored sex value is
                    // 1.
                    if (SharedPrefUtil.getInt(MeetBeautyActivity.this, "key_sex", 0) == 1) {
                        AnimUtils.alphaShow(rlSelectSchool);
                    }
                    initView();
                    runTime = SharedPrefUtil.getInt(MeetBeautyActivity.this, "key_runtime_meetbeauty", 0);
                    // Example: a stored count of 0 or 1 shows the first hint and starts the
                    // two-stage countdown; 2 or more skips the hints.
                    if (runTime <= 1) {
                        AnimUtils.alphaShow(tvHint);
                        initCountDown();
                    }
                } else {
                    loading();
                }
            }
        }, 1500);
    }

    /**
     * Sets up two right-hand toolbar entries, one to the user's own photos and one to their score
     * list; both send visitors to login.
     */
    private void initToolbar() {
        tbMain.setTitle("颜值打分");
        tbMain.isShowRightText(true);
        tbMain.setRightText("我的");
        tbMain.getMtv_RightText().setTextSize(17);
        tbMain.setRightTextColor(getResources().getColor(R.color.themeColor));
        tbMain.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisitor) {
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MeetBeautyActivity.this, MyPictureActivity.class));
                }
            }
        });

        tbMain.isShowRightText2(true);
        tbMain.setRightText2("得分");
        tbMain.setRightText2Color(getResources().getColor(R.color.themeColor));
        tbMain.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisitor) {
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(MeetBeautyActivity.this, MeetMyScoreListActivity.class));
                }
            }
        });

        // messageNumberBean is null-checked here because the unread counts may not have loaded
        // when the screen opens.
        if (StaticConstant.messageNumberBean != null && StaticConstant.messageNumberBean.isFindStudentsParticipantShow()) {
            tbMain.showReddot();
        } else {
            tbMain.hideReddot();
        }
        // On API 23 and above the bar behind the toolbar is white; on 21–22 it takes a separate
        // resource colour; below 21 it is left as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tbflMain.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tbflMain.setBackgroundColor(getResources().getColor(R.color.android5_0_status_bar));
        }
    }

    /**
     * The first hint stays up until a timer created with 30 * 60 = 1800 and a step of 1000
     * finishes; then it is swapped for the second hint and a second timer of the same length
     * starts.
     */
    private void initCountDown() {
        new CountDownUtils(30 * 60, 1000, new CountDownUtils.onFinishListener() {
            @Override
            public void onFinish() {
                AnimUtils.alphaDismiss(tvHint);
                AnimUtils.alphaShow(tvHint2);
                initCountDown2();
            }
        }).start();
    }

    /**
     * The run count is written only when this second timer finishes, so a run counts toward the
     * two hinted runs only after both timers have ended.
     */
    private void initCountDown2() {
        new CountDownUtils(30 * 60, 1000, new CountDownUtils.onFinishListener() {
            @Override
            public void onFinish() {
                AnimUtils.alphaDismiss(tvHint2);
                SharedPrefUtil.putInt(MeetBeautyActivity.this, "key_runtime_meetbeauty", runTime + 1);
            }
        }).start();
    }

    private void initData() {
        // Starts the swipe counter from zero for this visit.
        num = 0;
        isUploadAvatar = getIntent().getBooleanExtra("isUploadAvatar", false);
        avatar = getIntent().getStringExtra("avatar");
        isVisitor = SharedPrefUtil.getBoolean(this, "key_is_visitor", false);
        // Asks for the first page of photos with an empty id set; the response is stored in
        // meetPhotoBean, which ends the polling in loading().
        OkHttpTools.getMeetPhotoList(new HashSet<Integer>(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                meetPhotoBean = (MeetPhotoBean) response;
                // An empty first page shows the empty view, hides the cards and stops any later
                // refills.
                isEmptyData = meetPhotoBean.getEntity().size() == 0;
                if (isEmptyData) {
                    AnimUtils.alphaShow(rlEmpty);
                    AnimUtils.alphaInvisibleDismiss(swipeview);
                }
            }

            @Override
            public void onError() {
                // Closing the screen also stops the polling loop, which returns early once
                // isFinishing is true.
                ToastUtil.showToast(MeetBeautyActivity.this, "加载失败，请重试");
                finish();
            }

            @Override
            public void onFailed() {
                // The server's own message is shown by the request.
                finish();
            }
        });
    }

    /**
     * Must run only after meetPhotoBean is set. It connects the score panel, builds the upload
     * dialog, attaches the adapter and fling listener, and restores the school toggle.
     */
    private void initView() {
        // The panel waits for setCanSetScore before taking new input, so the branches below call
        // it either at once or from their request callbacks.
        scoreLayoutView.setScoreLayoutListener(new ScoreLayoutView.ScoreLayoutListener() {
            @Override
            public void setScore(int score) {
                Log.e("setScore", "setScore");
                if (isVisitor) {
                    scoreLayoutView.setCanSetScore();
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    // With no cards left there is nothing to score, so the panel is simply
                    // released.
                    if (meetPhotoBean.getEntity().size() <= 0) {
                        Log.e("setScore", "size");
                        scoreLayoutView.setCanSetScore();
                    } else {
                        // The score goes to the avatar id of entity 0, the top card; on success
                        // selectRight swipes it away, which removes it from the list and counts
                        // toward the upload prompt. On error the card stays.
                        OkHttpTools.giveTaScore(meetPhotoBean.getEntity().get(0).getAvatarId(), score, new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                scoreLayoutView.setCanSetScore();
                                swipeview.getTopCardListener().selectRight();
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
                }
            }

            @Override
            public void support() {
                if (isVisitor) {
                    scoreLayoutView.setCanSetScore();
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (meetPhotoBean.getEntity().size() <= 0) {
                        scoreLayoutView.setCanSetScore();
                    } else {
                        // Reporting asks for confirmation first; cancelling just releases the
                        // panel.
                        new NewBottomDialog(MeetBeautyActivity.this, "照片不真实或违规,确定举报么?", "举报", "#fa3b1b", "取消", "#181818", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onCancelClick(View view) {
                                scoreLayoutView.setCanSetScore();
                            }

                            @Override
                            public void onOkClick(View view) {
                                // Reports the top card's avatar id with type 4; on success the
                                // card is swiped left, which removes it from the list.
                                OkHttpTools.repportAdd(meetPhotoBean.getEntity().get(0).getAvatarId(), 4, new MyStringCallBack() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        ToastUtil.showToast(MeetBeautyActivity.this, "举报成功");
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
                        }).show();
                    }
                }
            }

            @Override
            public void fucos() {
                if (isVisitor) {
                    scoreLayoutView.setCanSetScore();
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (meetPhotoBean.getEntity().size() <= 0) {
                        scoreLayoutView.setCanSetScore();
                    } else {
                        // A top card already followed only gets a toast, and no request is sent.
                        if (meetPhotoBean.getEntity().get(0).isIsFollow()) {
                            Toast.makeText(MeetBeautyActivity.this, "ta已经在你的关注列表中了哦~", Toast.LENGTH_SHORT).show();
                            scoreLayoutView.setCanSetScore();
                        } else {
                            // Following uses the card's user id, not its avatar id; addPhotoFollow
                            // releases the panel in all of its callbacks.
                            addPhotoFollow(meetPhotoBean.getEntity().get(0).getUserId());
                        }
                    }
                }
            }
        });


        // Upload dialog: the cancel icon closes it, the image opens the picker, and the upload
        // text sends the chosen file.
        meetBeautyPhotoDialog = new MeetBeautyPhotoDialog(this);
        View customView = meetBeautyPhotoDialog.getCustomView();
        ImageView ivCancel = customView.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meetBeautyPhotoDialog.dismiss();
            }
        });
        ivAvatar = customView.findViewById(R.id.iv_choose_avatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-image picker with camera, a square 1:1 crop and compression into
                // getPath(); the result returns to onActivityResult with request code 188.
                PictureSelector.create(MeetBeautyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)// 主题样式
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .imageFormat(".png")// 拍照保存图片格式后缀


                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// 裁剪比例
                        .compressSavePath(getPath())//压缩图片保存地址
                        .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .showCropGrid(false)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .videoMaxSecond(15)
                        .videoMinSecond(10)
                        .forResult(188);
            }
        });
        tvUpload = customView.findViewById(R.id.tv_upload);
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a compressed image has been picked and stored in
                // mImageFile.
                if (mImageFile != null) {
                    compressAndUploadImg();
                } else {
                    ToastUtil.showToast(MeetBeautyActivity.this, "请选择一张照片");
                }
            }
        });

        // This line needs meetPhotoBean to be non-null, which is why initView is only called from
        // the polling loop in loading() once the first list response has arrived. The adapter is
        // handed the bean's own list, so later remove(0) and addAll calls on that list change what
        // the swipe view shows once notifyDataSetChanged runs. The card's own buttons do nothing
        // here: the score layout does follow and report.
        meetPhotoAdapter = new MeetPhotoAdapter(this) {
            @Override
            public void onFirstPicLoadComplete() {
            }

            @Override
            public void onPictureChange(int position) {
            }

            @Override
            public void onClickFollow() {
            }

            @Override
            public void onClickReport() {
            }

            @Override
            public void onClickPre() {
            }
        };
        meetPhotoAdapter.notifyDataChange(meetPhotoBean.getEntity());
        swipeview.setAdapter(meetPhotoAdapter);
        swipeview.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Removing index 0 keeps the next photo at index 0, which the score, report and
                // follow handlers read; the size check keeps remove(0) from failing on an empty
                // list.
                if (meetPhotoBean.getEntity().size() != 0) {
                    meetPhotoBean.getEntity().remove(0);
                    meetPhotoAdapter.notifyDataSetChanged();
                    // When the last card is gone, a toast appears and the empty view replaces the
                    // cards.
                    if (meetPhotoBean.getEntity().size() == 0) {
                        ToastUtil.showToast(MeetBeautyActivity.this, "没有更多照片了,请稍后查看");
                        AnimUtils.alphaShow(rlEmpty);
                        AnimUtils.alphaInvisibleDismiss(swipeview);
                    }
                }
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                if (isVisitor) {
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Example: swipes 1 to 20 do nothing, swipe 21 opens the upload dialog, then
                    // swipes 60, 120, 180 open it again; after a successful upload counting stops.
                    if (!isUploadAvatar) {
                        num++;
                        if (num == 21) {
                            meetBeautyPhotoDialog.show();
                        } else if (num % 60 == 0) {
                            meetBeautyPhotoDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                if (isVisitor) {
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Same counting as a left exit, so both directions add to one total.
                    if (!isUploadAvatar) {
                        num++;
                        if (num == 21) {
                            meetBeautyPhotoDialog.show();
                        } else if (num % 60 == 0) {
                            meetBeautyPhotoDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                // Asks for another page and appends it to the same list the adapter shows. An
                // empty page marks the data as exhausted, so no more requests are sent; an error
                // leaves the flag unchanged, so the next about-to-empty call tries again.
                if (!isEmptyData) {
                    Log.e("itemsInAdapter", itemsInAdapter + ":" + meetPhotoAdapter.getCount());
                    OkHttpTools.getMeetPhotoList(new HashSet<Integer>(), new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            MeetPhotoBean tempBean = (MeetPhotoBean) response;
                            List<MeetPhotoBean.EntityBean> entity = tempBean.getEntity();
                            meetPhotoBean.getEntity().addAll(entity);
                            if (entity.size() == 0) {
                                isEmptyData = true;
                            }
                            meetPhotoAdapter.notifyDataSetChanged();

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
            public void onScroll(float scrollProgressPercent) {
                Log.e("onScroll", "" + scrollProgressPercent);
            }

            // Reports true only when one card remains and more may still come; once the server has
            // returned an empty page it reports false.
            @Override
            public boolean isLastData() {
                if (!isEmptyData) {
                    return meetPhotoAdapter.getCount() == 1;
                } else {
                    return false;
                }
            }
        });
        // Restores the checkbox from preferences before its listener is attached, so the restore
        // sends no request.
        if (SharedPrefUtil.getBoolean(this, "key_in_this_school_are_not_visible", false)) {
            scbSchoolMate.setChecked(true);
        } else {
            scbSchoolMate.setChecked(false);
        }
        // Tapping the whole row flips the checkbox, which fires the listener below.
        rlSelectSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scbSchoolMate.setChecked(!scbSchoolMate.isChecked());
            }
        });
        scbSchoolMate.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // The box stays unclickable until the request returns, so taps cannot stack
                // requests; for visitors it is re-enabled right after the login screen opens.
                scbSchoolMate.setClickable(false);
                if (isVisitor) {
                    Intent intent = new Intent(MeetBeautyActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    scbSchoolMate.setClickable(true);
                } else {
                    if (isChecked) {
                        // Sends 1 to hide the user from schoolmates and 0 to show them; the
                        // preference is written only when the server call succeeds.
                        OkHttpTools.meetPhotoInvisible(1, new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                ToastUtil.showToast(MeetBeautyActivity.this, "设置成功");
                                SharedPrefUtil.putBoolean(MeetBeautyActivity.this, "key_in_this_school_are_not_visible", true);
                                scbSchoolMate.setClickable(true);
                            }

                            @Override
                            public void onError() {
                                scbSchoolMate.setClickable(true);
                            }

                            @Override
                            public void onFailed() {
                                scbSchoolMate.setClickable(true);
                            }
                        });
                    } else {
                        OkHttpTools.meetPhotoInvisible(0, new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                ToastUtil.showToast(MeetBeautyActivity.this, "设置成功");
                                SharedPrefUtil.putBoolean(MeetBeautyActivity.this, "key_in_this_school_are_not_visible", false);
                                scbSchoolMate.setClickable(true);
                            }

                            @Override
                            public void onError() {
                                scbSchoolMate.setClickable(true);
                            }

                            @Override
                            public void onFailed() {
                                scbSchoolMate.setClickable(true);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Follows a user. On success it adds one to the stored follow count and posts
     * SomethingNewFocusEvent with false and the id. On onFailed, whatever the code, it keeps the
     * id and offers the share prompt.
     */
    private void addPhotoFollow(final int userId) {
        OkHttpTools.addPhotoFollow(userId, new ParamsCallBack() {
            @Override
            public void onSuccess(Object response) {
                Toast.makeText(MeetBeautyActivity.this, "关注成功!", Toast.LENGTH_SHORT).show();
                scoreLayoutView.setCanSetScore();
                //修改数量
                SharedPrefUtil.putInt(MeetBeautyActivity.this, "key_follow_count", SharedPrefUtil.getInt(MeetBeautyActivity.this, "key_follow_count", 0) + 1);


                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
            }

            @Override
            public void onError() {
                scoreLayoutView.setCanSetScore();
            }

            @Override
            public void onFailed(String code) {
                scoreLayoutView.setCanSetScore();
                //弹出分享确认框
                otherUserId = userId;
                shareConfirmation();
            }
        });

    }

    /**
     * Asks whether to share for an extra follow after the daily limit is used up; confirming opens
     * the share dialog, and cancelling does nothing.
     */
    private void shareConfirmation() {
        shareConfirmationDialog = new AlertDialog.Builder(this)
                .setMessage("每人每天只有2次特别关注机会，今日已用完~但分享后可获得第三次特别关注机会，确定分享吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        shareDialog();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }

    /**
     * Builds a dialog with five share targets, each passed to UmengShareUtils.shareSoft with its
     * own title and text. The MatchShareBean handler later closes this dialog and retries the
     * follow.
     */
    private void shareDialog() {
        meetShareDialog = new MeetShareDialog(MeetBeautyActivity.this, new FiveClickListener() {
            @Override
            public void FirClickListener() {
                UmengShareUtils.shareSoft(MeetBeautyActivity.this, SHARE_MEDIA.WEIXIN,
                        "班外APP-轻松认识新同学",
                        "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void SecClickListener() {
                UmengShareUtils.shareSoft(MeetBeautyActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                        "班外——一个帮你认识更多同学的大学社交APP！",
                        "班外——一个帮你认识更多同学的大学社交APP！");
            }

            @Override
            public void ThirdClickListener() {
                UmengShareUtils.shareSoft(MeetBeautyActivity.this, SHARE_MEDIA.SINA,
                        "",
                        "");
            }

            @Override
            public void ForthClickListener() {
                UmengShareUtils.shareSoft(MeetBeautyActivity.this, SHARE_MEDIA.QZONE,
                        "班外APP-轻松认识新同学",
                        "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
            }

            @Override
            public void FivthClickListener() {
                UmengShareUtils.shareSoft(MeetBeautyActivity.this, SHARE_MEDIA.QQ,
                        "",
                        "");
            }

        });
        meetShareDialog.show();
    }

    private void compressAndUploadImg() {

        // The button is disabled and dimmed while uploading, so it cannot be tapped again before
        // the result returns.
        tvUpload.setEnabled(false);

        tvUpload.setAlpha(0.1f);

        HashMap<String, Object> map = new HashMap<>();
        // The file is keyed by its own name, next to the type, an encoded secret and the stored
        // login token.
        map.put(mImageFile.getName(), mImageFile);
        map.put("type", "meet");
        map.put("secret", AES.encode());
        map.put("token", SharedPrefUtil.getString(this, "token", ""));

        RequestManager.getInstance(this).upLoadFile("https://api.campus-app.example/api/v2/static/uploadFile/img"
                , map,
                new RequestManager.ReqCallBack<Object>() {

                    @Override
                    public void onReqSuccess(Object result) {
                        // Success resets the failure count, parses the response JSON with Gson and
                        // passes the stored file name on to saveMeetPhoto.
                        theNumberOfFailtures = 0;
                        Gson gson = new Gson();
                        ImgUploadBean iub = gson.fromJson((String) result, ImgUploadBean.class);
                        saveMeetPhoto(iub.getName());
                    }

                    @Override
                    public void onReqFailed(String errorMsg) {
                        // Example from a count of 0: failures one and two retry at once, and the
                        // third shows a toast and re-enables the button.
                        theNumberOfFailtures++;
                        if (theNumberOfFailtures < 3) {
                            compressAndUploadImg();
                        } else {
                            ToastUtil.showToast(MeetBeautyActivity.this, "上传失败请重试");
                            tvUpload.setEnabled(true);
                            tvUpload.setAlpha(1);
                        }
                    }
                });
    }


    /**
     * Registers the uploaded file name as the user's photo; on success it posts
     * RefreshHomeMeetEvent, stops the swipe prompts and closes the dialog, and on either failure
     * it re-enables the upload button.
     */
    private void saveMeetPhoto(String name) {

        OkHttpTools.saveMeetPhoto(name, new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(MeetBeautyActivity.this, "上传成功");
                EventBus.getDefault().post(new RefreshHomeMeetEvent());
                isUploadAvatar = true;
                meetBeautyPhotoDialog.dismiss();
            }

            @Override
            public void onError() {
                tvUpload.setEnabled(true);
                tvUpload.setAlpha(1);
            }

            @Override
            public void onFailed() {
                tvUpload.setEnabled(true);
                tvUpload.setAlpha(1);
            }
        });

    }

    /**
     * 自定义压缩存储地址
     */
    private String getPath() {
        // Returns the compression folder under external storage; the path is returned whether or
        // not mkdirs created the folder.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI first, since this activity also starts shares.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 188 matches the code given to forResult in the picker setup.
        if (requestCode == 188) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias.size() > 0) {
                // Only compressed picks are taken: the compressed file is previewed with rounded
                // corners and stored for upload, and other picks leave mImageFile unchanged.
                if (localMedias.get(0).isCompressed()) {
                    ivAvatar.setOri(4);
                    ivAvatar.setRound((int) getResources().getDimension(R.dimen.dp_6));
                    imageLoader.loadImage(localMedias.get(0).getCompressPath(), ivAvatar);
                    mImageFile = new File(localMedias.get(0).getCompressPath());
                }
            }
        }
    }


}
