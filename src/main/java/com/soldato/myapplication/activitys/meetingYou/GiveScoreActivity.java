/*
 * Shows another user's photos for the viewer to score, with follow, report and share actions.
 * requestData loads the user's entity, fills two horizontal photo lists and the large preview, and
 * stores the entity in entityBean, which every action checks for null before use. lastPosition
 * holds the index of the photo on show; list taps, the left and right areas, and reports all read
 * or move it, and updateItemView redraws both lists and the preview from it. A follow that fails
 * with code "11504" opens a share popup, and a later MatchShareBean event retries that follow for
 * the stored otherUserId.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.MeetAvatarAdapter;
import com.soldato.myapplication.adapters.MeetAvatarIndicatorAdapter;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.MeetAvatarBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.AvatarScoreBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MatchShareBean;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.popupwindow.FaceScoreReportView;
import com.soldato.myapplication.popupwindow.FaceScoreShareView;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.ScoreLayoutView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打分界面
 */
public class GiveScoreActivity extends BanWaiActivity {

    @BindView(R.id.view_status)
    RelativeLayout viewStatus;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_face_score)
    TextView tvFaceScore;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.slv_meet)
    ScoreLayoutView scoreLayoutView;
    @BindView(R.id.rciv_avatar)
    ImageView rcivAvatar;
    @BindView(R.id.rv_indicator)
    RecyclerView rvIndicator;
    @BindView(R.id.rv_avatar)
    RecyclerView rvAvatar;
    @BindView(R.id.tv_count_start)
    TextView tvCountStart;
    @BindView(R.id.tv_count_gang)
    TextView tvCountGang;
    @BindView(R.id.tv_count_end)
    TextView tvCountEnd;
    @BindView(R.id.iv_followed)
    ImageView ivFollowed;
    @BindView(R.id.tv_super_like)
    TextView tvSuperLike;
    @BindView(R.id.tv_svip)
    TextView tvSvip;
    @BindView(R.id.tv_meet_photo_school)
    TextView tvMeetPhotoSchool;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    private MeetAvatarAdapter meetAvatarAdapter;
    private MeetAvatarIndicatorAdapter meetAvatarIndicatorAdapter;
    /**
     * Index of the photo on show; starts at 0 to match the first photo, which requestData marks as
     * chosen.
     */
    private int lastPosition = 0;
    /**
     * Null until requestData succeeds; the click handlers and score listener return early while it
     * is null.
     */
    private AvatarScoreBean.EntityBean entityBean;
    /**
     * Created only in the "11504" follow failure; onMessageEvent ignores events while it is still
     * null.
     */
    private FaceScoreShareView shareView;
    /**
     * Set only in the "11504" follow failure so that onMessageEvent can retry that same follow
     * after sharing.
     */
    private int otherUserId;
    private FaceScoreReportView reportView;
    private PaySvipPopWindow paySvipPopWindow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onMessageEvent receive MatchShareBean posts for as long as this
        // instance stays registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public int layoutID() {
        return R.layout.activity_give_score;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchShareBean matchShareBean) {
        // No share popup has been created, so no follow is waiting to be retried.
        if (shareView == null) {
            return;
        }
        OkHttpTools.shareBoySave(new MyStringCallBack() {
            @Override
            public void onSuccess(Object bean) {
                // Retries the follow stored when the "11504" failure opened the share popup.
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
    public void processingLogic(Bundle mSavedInstanceState) {
        fullScreen(GiveScoreActivity.this);
        rvAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapters are created here with no data; requestData fills them later through
        // setNewData.
        rvAvatar.setAdapter(meetAvatarAdapter = new MeetAvatarAdapter());
        rvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvIndicator.setAdapter(meetAvatarIndicatorAdapter = new MeetAvatarIndicatorAdapter());
        ivFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entityBean == null) {
                    return;
                }
                // A user who is already followed opens their profile with the user id as the "id"
                // extra, instead of following them again.
                if (entityBean.isIsFollow()) {
                    Intent intent = new Intent(context, SelfCenterActivity.class);
                    intent.putExtra("id", entityBean.getUserId());
                    context.startActivity(intent);
                } else {
                    addPhotoFollow(entityBean.getUserId());
                }
            }
        });
        meetAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //根据位置更新adapter
                updateItemView(position, position > lastPosition);
                lastPosition = position;
            }
        });
        scoreLayoutView.setScoreLayoutListener(new ScoreLayoutView.ScoreLayoutListener() {
            @Override
            public void setScore(int score) {
                if (entityBean == null) {
                    return;
                }
                // Sends the score chosen in the score view for the loaded user; network errors and
                // failures are ignored.
                OkHttpTools.giveTaScore(entityBean.getUserId(), score, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object bean) {
                        new OkAndCancelDialog(context, "打分成功", "", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View view) {
                                // The activity closes only when OK is tapped in the success
                                // dialog; Cancel leaves the screen open.
                                finish();
                            }

                            @Override
                            public void onCancelClick(View view) {
                            }
                        }).show();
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
    }

    @Override
    protected void requestData() {
        // The user to load comes from the "id" string extra of the launching intent.
        String infoID = getIntent().getStringExtra("id");
        OkHttpTools.giveAvatarScore(infoID, new MyStringCallBack<AvatarScoreBean>() {
            @Override
            public void onSuccess(AvatarScoreBean avatarScoreBean) {
                entityBean = avatarScoreBean.getEntity();
                ViewGroup.LayoutParams layoutParams = rvAvatar.getLayoutParams();
                List<String> photos = entityBean.getPhotos();
                List<MeetAvatarBean> meetAvatarBeanList = new ArrayList<>();
                // Wraps each photo URL in a list item and marks only the first as chosen, so the
                // list opens on photo 0, matching lastPosition.
                for (int i = 0; i < photos.size(); i++) {
                    MeetAvatarBean avatarBean = new MeetAvatarBean(photos.get(i));
                    if (i == 0) {
                        avatarBean.setChoose(true);
                    }
                    meetAvatarBeanList.add(avatarBean);
                }
                Resources resources = getResources();
                // Sizes the photo strip to at most three items plus one extra dp_1: with 5 photos
                // the width is 3 × dp_39 + dp_1, with 2 photos it is 2 × dp_39 + dp_1.
                layoutParams.width = (meetAvatarBeanList.size() > 3 ? 3 : meetAvatarBeanList.size()) * resources.getDimensionPixelSize(R.dimen.dp_39) + resources.getDimensionPixelSize(R.dimen.dp_1);
                rvAvatar.setLayoutParams(layoutParams);
                meetAvatarAdapter.setNewData(meetAvatarBeanList);
                tvSvip.setVisibility(entityBean.getLeaguerType() == 3 ? View.VISIBLE : View.GONE);
                // Both adapters get the same list object, so choose flags set later in
                // updateItemView show in both.
                meetAvatarIndicatorAdapter.setNewData(meetAvatarBeanList);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.shape_place_all);
                // The preview opens on the first photo, so the photo list needs at least one
                // entry.
                Glide.with(context).asBitmap().load(entityBean.getPhotos().get(0)).apply(options).into(rcivAvatar);
                tvCountEnd.setText(String.valueOf(entityBean.getPhotos().size()));
                tvSuperLike.setText(entityBean.getFollowNum() + "个特别关注");
                // Grade codes 1 to 8 each map to their own label; any other value, including 0,
                // falls through to the last label.
                String grade = entityBean.getGrade() == 1 ? "大一" : entityBean.getGrade() == 2 ? "大二" : entityBean.getGrade() == 3 ? "大三" : entityBean.getGrade() == 4 ? "大四" : entityBean.getGrade() == 5 ? "研一" : entityBean.getGrade() == 6 ? "研二" : entityBean.getGrade() == 7 ? "研三" : entityBean.getGrade() == 8 ? "博士" : "毕业";
                tvMeetPhotoSchool.setText(entityBean.getSchoolName() + "|" + grade);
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
    protected void fullScreen(Activity activity) {
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // On Lollipop and later, content is laid out behind the status bar and the bar is
                // painted transparent, so the top views reach the screen edge.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置状态栏颜色
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // On KitKat, which has no setStatusBarColor, the translucent status flag is ORed
                // into the window attributes to get a similar result.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Follows the given user, then updates the local count label, the stored follow counter and
     * other screens through EventBus.
     */
    private void addPhotoFollow(final int id) {
        OkHttpTools.addPhotoFollow(id, new ParamsCallBack() {
            @Override
            public void onSuccess(Object o) {
                Toast.makeText(context, "关注成功!", Toast.LENGTH_SHORT).show();
                if (entityBean != null) {
                    entityBean.setIsFollow(true);
                    // The label shows the loaded follow count plus one, but the incremented value
                    // is not written back into entityBean.
                    int count = entityBean.getFollowNum();
                    count++;
                    tvSuperLike.setText(count + "个特别关注");
                }
                // Adds one to the "key_follow_count" preference, reading 0 when no value is stored
                // yet.
                SharedPrefUtil.putInt(context, "key_follow_count", SharedPrefUtil.getInt(context, "key_follow_count", 0) + 1);
                EventBus.getDefault().post(new SomethingNewFocusEvent(false, id));
            }

            @Override
            public void onFailed(String code) {
                // Only this code opens the share popup, after saving id for the retry in
                // onMessageEvent. Any other code shows the SVIP payment popup, unless the user is
                // already SVIP.
                if (code.equals("11504")) {
                    scoreLayoutView.setCanSetScore();
                    otherUserId = id;
                    shareDialog();
                } else {
                    //展示开通svip
                    if (SharedPrefUtil.isSvip(context)) {
                        return;
                    }
                    // The payment popup is created on first use and reused, with setIndex(2)
                    // applied after each show.
                    if (paySvipPopWindow == null) {
                        paySvipPopWindow = new PaySvipPopWindow(context);
                    }
                    paySvipPopWindow.show(rlTop);
                    paySvipPopWindow.setIndex(2);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void shareDialog() {
        // The share popup is created once and reused for every later "11504" failure.
        if (shareView == null) {
            shareView = new FaceScoreShareView(context);
        }
        shareView.show(rlTop);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.v_left)
    void left() {
        if (entityBean == null) {
            return;
        }
        List<String> photos = entityBean.getPhotos();
        // Keeps lastPosition inside the photo list. A position already past the end is pulled back
        // to the last index, and at index 0 it stays 0. In both cases the views are not redrawn.
        // Only a real step back calls updateItemView.
        if (lastPosition - 1 >= photos.size()) {
            lastPosition = photos.size() - 1;
        } else if (lastPosition - 1 < 0) {
            lastPosition = 0;
        } else {
            lastPosition--;
            updateItemView(lastPosition, false);
        }

    }

    @OnClick(R.id.v_right)
    void right() {
        if (entityBean == null) {
            return;
        }
        List<String> photos = entityBean.getPhotos();
        // With 3 photos and lastPosition 2, 2 + 1 >= 3, so lastPosition stays 2 and nothing is
        // redrawn; from 1 it becomes 2 and updateItemView moves forward.
        if (lastPosition + 1 >= photos.size()) {
            lastPosition = photos.size() - 1;
        } else if (lastPosition + 1 < 0) {
            lastPosition = 0;
        } else {
            lastPosition++;
            updateItemView(lastPosition, true);
        }
    }

    @OnClick(R.id.iv_report)
    void report() {
        if (entityBean == null) {
            return;
        }
        if (reportView == null) {
            // The popup and its report action are built once; the action reads lastPosition each
            // time it runs, so the index reported is always that of the photo on show.
            reportView = new FaceScoreReportView(context) {
                @Override
                public void report() {
                    OkHttpTools.repportAdd(entityBean.getUserId(), lastPosition, new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object s) {
                            ToastUtil.showToast(context, "举报成功");
                        }

                        @Override
                        public void onError() {
                            // A failed or erroring report calls setCanSetScore on the score view.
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
        reportView.show(rlTop);
    }

    /**
     * Marks the photo at position as chosen in both lists, scrolls them, updates the "n" counter
     * (1-based) and loads that photo into the preview.
     */
    public void updateItemView(int position, boolean isNext) {
        tvCountStart.setText(String.valueOf(position + 1));
        List<MeetAvatarBean> meetAvatarBeanList = meetAvatarAdapter.getData();
        for (int i = 0; i < meetAvatarBeanList.size(); i++) {
            MeetAvatarBean avatarBeanX = meetAvatarBeanList.get(i);
            // Clears every choose flag first so that only the photo at position stays chosen.
            avatarBeanX.setChoose(false);
        }
        meetAvatarBeanList.get(position).setChoose(true);
        meetAvatarAdapter.setNewData(meetAvatarBeanList);
        meetAvatarIndicatorAdapter.setNewData(meetAvatarBeanList);
        int index = 0;
        // Scrolls the photo strip one item past the chosen photo in the direction of travel, so
        // the next neighbour comes into view. Position 2 moving forward scrolls to 3 and moving
        // back scrolls to 1. Positions 0 and 5 scroll to themselves, and any position above 5
        // leaves index at 0.
        switch (position) {
            case 0:
                index = 0;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                if (isNext) {
                    index = position + 1;
                } else {
                    index = position - 1;
                }
                break;
            case 5:
                index = position;
                break;
        }
        rvAvatar.smoothScrollToPosition(index);
        rvIndicator.smoothScrollToPosition(position);
        Drawable drawable = rcivAvatar.getDrawable();
        // The current preview image is the placeholder, and dontAnimate below skips the
        // transition, so the old photo stays on screen until the new one has loaded.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(drawable);
        //position超出图片数量时直接返回
        if (entityBean.getPhotos().size() <= position) {
            return;
        }
        Glide.with(context).asBitmap().dontAnimate().load(entityBean.getPhotos().get(position)).apply(options).into(rcivAvatar);
    }
}
