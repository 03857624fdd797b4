/*
 * Binds each feed item to a row that shows the poster's profile, a looping short-video player, and
 * like, follow, comment and delete controls. convert runs three binders: initNormal fills the
 * author block and delete button, initVideo sets up the player and mute toggle, and
 * initPraiseAndFollow shows counts and wires the action clicks. Like, follow, comment and delete
 * clicks update the bound bean and views at once, then report to the single listener; while no
 * listener is set, those clicks do nothing. The mute choice is shared across rows through the
 * VIDEO_NEED_MUTE preference, which counts as muted when absent.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.common.NewSomethingDetailActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.GradientHorizontalTextView;
import com.soldato.myapplication.widget.video.HomeShortVideo;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

public class ShortVideoAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    /**
     * Receives like, follow, unfollow, comment and delete events; stays null until
     * setOnPraiseFollowClickListener is called.
     */
    private OnPraiseFollowClickListener listener;

    public ShortVideoAdapter() {
        super(R.layout.item_short_video);
    }


    /**
     * Every binder sets each view state it touches in both branches, because recycled rows would
     * otherwise keep the previous item's visibility, colours and click listeners.
     */
    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        initNormal(helper, item);
        initVideo(helper, item);
        initPraiseAndFollow(helper, item);
    }

    /**
     * Shows like and comment counts and follow state, and wires like, follow, comment and
     * whole-row taps, each guarded by AntiShakeUtils against rapid repeats.
     */
    private void initPraiseAndFollow(BaseViewHolder helper, ListBean item) {
        ListBean.DataDtoBean dataDtoBean = item.getDataDto();
        final SparkButton sbFollow = helper.getView(R.id.sb_follow);
        final SparkButton sbPraise = helper.getView(R.id.sb_praise);

        final TextView tvPraise = helper.getView(R.id.tv_praise);
        final TextView tvFollow = helper.getView(R.id.tv_follow);

        // Both spark buttons are disabled so taps land on the surrounding layouts, and their
        // checked state is driven only from code.
        sbFollow.setClickable(false);
        sbFollow.setEnabled(false);

        sbPraise.setClickable(false);
        sbPraise.setEnabled(false);

        // praiseNum only seeds the first label; the like handler reads and writes the count
        // through the bean instead.
        final int praiseNum = dataDtoBean.getPointNum();
        int commentNum = dataDtoBean.getCommentNum();

        // An isPoint of 1 means already liked; any other value is treated as not liked.
        boolean isLike = dataDtoBean.getIsPoint() == 1;

        if (isLike) {
            sbPraise.setChecked(true);
            tvPraise.setTextColor(Color.parseColor("#1177F4"));
        } else {
            sbPraise.setChecked(false);
            tvPraise.setTextColor(Color.parseColor("#657786"));
        }
        // The follow label is set even on the user's own posts, where the whole follow block is
        // then hidden.
        helper.setText(R.id.tv_follow, dataDtoBean.isFollow() ? "已关注" : "关注");
        // Own posts are detected by comparing with the stored user_id, which reads as 0 when
        // absent.
        if (dataDtoBean.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
            helper.getView(R.id.ll_follow).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_follow).setVisibility(View.VISIBLE);
            if (dataDtoBean.isFollow()) {
                sbFollow.setChecked(true);
                tvFollow.setTextColor(Color.parseColor("#f43559"));
            } else {
                sbFollow.setChecked(false);
                tvFollow.setTextColor(Color.parseColor("#657786"));
            }
            helper.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visitors and the user's own posts are ignored at tap time too, so a stale
                    // binding cannot follow oneself.
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }

                    if (PermissionUtil.isVisitor(mContext)) {
                        return;
                    }
                    if (dataDtoBean.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
                        return;
                    }

                    // The bean's follow flag is flipped right away, so rebinding this row shows
                    // the toggled state.
                    if (listener != null) {
                        if (dataDtoBean.isFollow()) {
                            tvFollow.setText("关注");
                            tvFollow.setTextColor(Color.parseColor("#657786"));

                            sbFollow.setChecked(false);
                            dataDtoBean.setFollow(false);
                            // Unfollow is reported at once, without any animation.
                            listener.onUnFollowClick(dataDtoBean.getUserId());
                        } else {
                            tvFollow.setText("已关注");
                            tvFollow.setTextColor(Color.parseColor("#f43559"));

                            dataDtoBean.setFollow(true);
                            sbFollow.setChecked(true);
                            sbFollow.playAnimation();

                            // Follow is reported only when the spark animation ends, so
                            // onFollowClick fires after the animation has played; each follow tap
                            // replaces this event listener.
                            sbFollow.setEventListener(new SparkEventListener() {
                                @Override
                                public void onEvent(ImageView view, boolean buttonState) {

                                }

                                @Override
                                public void onEventAnimationEnd(ImageView view, boolean buttonState) {
                                    listener.onFollowClick(dataDtoBean.getUserId());
                                }

                                @Override
                                public void onEventAnimationStart(ImageView view, boolean buttonState) {

                                }
                            });
                        }
                    }
                }
            });
        }

        helper.setText(R.id.tv_praise, String.valueOf(praiseNum));
        helper.setText(R.id.tv_comment, String.valueOf(commentNum));

        // Likes toggle locally before reporting: a count of 5 with isPoint 0 becomes 6 with
        // isPoint 1, and a second tap returns it to 5 and 0; onPraiseClick gets the updated bean
        // either way.
        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (listener != null) {
                    if (dataDtoBean.getIsPoint() != 1) {
                        dataDtoBean.setPointNum(dataDtoBean.getPointNum() + 1);
                        tvPraise.setText(String.valueOf(dataDtoBean.getPointNum()));
                        tvPraise.setTextColor(Color.parseColor("#1177F4"));

                        dataDtoBean.setIsPoint(1);
                        sbPraise.setChecked(true);
                        // Only liking plays the animation; unliking just unchecks the button.
                        sbPraise.playAnimation();
                        listener.onPraiseClick(dataDtoBean);
                    } else {
                        dataDtoBean.setPointNum(dataDtoBean.getPointNum() - 1);
                        tvPraise.setText(String.valueOf(dataDtoBean.getPointNum()));
                        tvPraise.setTextColor(Color.parseColor("#657786"));

                        dataDtoBean.setIsPoint(0);
                        sbPraise.setChecked(false);
                        listener.onPraiseClick(dataDtoBean);
                    }
                }

            }
        });
        helper.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (listener != null) {
                    // Comment taps pass the item id rather than the row position.
                    listener.onCommentClick(dataDtoBean.getId());
                }
            }
        });
        // A tap elsewhere on the row opens the detail screen with the item id, and unlike the
        // other actions it works without a listener.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                Intent intent = new Intent(mContext, NewSomethingDetailActivity.class);
                intent.putExtra("id", dataDtoBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Sets up this row's player for lazy, looping inline playback, mutes by the stored preference,
     * tags the player with its row position for GSYVideoManager, and auto-starts the first row on
     * Wi-Fi.
     */
    private void initVideo(final BaseViewHolder helper, ListBean item) {
        final ListBean.VideoBean videoBean = item.getVideo();
        final HomeShortVideo gsyVideoPlayer = helper.getView(R.id.video_item_player);
        gsyVideoPlayer.loadCoverImage(videoBean.getVideoImg(), R.mipmap.new_meet_card_bg);
        gsyVideoPlayer.setSomethingId(item.getDataDto().getId());
        gsyVideoPlayer.initUIState();
        // setUpLazy only records the URL instead of preparing it, so binding many rows does not
        // open a stream for each.
        gsyVideoPlayer.setUpLazy(videoBean.getConvertUrl(), true, null, null, "");
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //设置返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //设置旋转
        gsyVideoPlayer.setRotateViewAuto(false);
        gsyVideoPlayer.setLockLand(false);
        // Play tag plus play position let the shared GSYVideoManager tell which row's player is
        // current.
        gsyVideoPlayer.setPlayTag("lookVideo");
        gsyVideoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        gsyVideoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        gsyVideoPlayer.setIsTouchWiget(false);
        //设置准备完成自动播放
        gsyVideoPlayer.setStartAfterPrepared(true);
        //循环播放
        gsyVideoPlayer.setLooping(true);
        gsyVideoPlayer.setNeedLockFull(false);
        gsyVideoPlayer.setPlayPosition(helper.getAdapterPosition());


        final ImageView ivVoice = helper.getView(R.id.iv_voice);
        // A selected icon means muted.
        ivVoice.setSelected(SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true));
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Only the row that is currently playing may toggle mute, since GSYVideoManager
                // holds one mute flag for the shared player.
                if (GSYVideoManager.instance().getPlayPosition() != helper.getAdapterPosition()) {
                    return;
                }
                GSYVideoManager.instance().setNeedMute(!GSYVideoManager.instance().isNeedMute());
                boolean b = GSYVideoManager.instance().isNeedMute();
                // Persisting the new flag lets other rows and later playback start in the same
                // mute state.
                SharedPrefUtil.putBoolean(mContext, "VIDEO_NEED_MUTE", b);
                gsyVideoPlayer.requestFocus(b);
                ivVoice.setSelected(b);
            }
        });

        // The stored mute choice is reapplied at start tap, prepare start and prepared, because
        // the shared manager may still carry another row's setting; each time the icon is synced
        // too.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                boolean b = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
                ivVoice.setSelected(b);
                GSYVideoManager.instance().setNeedMute(b);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                boolean b = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
                ivVoice.setSelected(b);
                GSYVideoManager.instance().setNeedMute(b);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                boolean b = SharedPrefUtil.getBoolean(mContext, "VIDEO_NEED_MUTE", true);
                ivVoice.setSelected(b);
                GSYVideoManager.instance().setNeedMute(b);
            }
        });

        // Only the first row auto-starts, and only on Wi-Fi; performClick runs the same start path
        // as a user tap.
        if (helper.getAdapterPosition() == 0) {
            if (isWifi()) {
                gsyVideoPlayer.getStartButton().performClick();
            }
        }
    }

    /**
     * Returns false when there is no active network, and true only when the active one is Wi-Fi.
     */
    private boolean isWifi() {
        ConnectivityManager connectMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connectMgr.getActiveNetworkInfo();
        return mWifi != null && mWifi.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Fills title, avatar, badges, nickname and school, and wires avatar and delete taps.
     */
    private void initNormal(final BaseViewHolder helper, final ListBean item) {
        final TextView tvContent = helper.getView(R.id.tv_content);
        // A null or empty title hides the text view entirely.
        if (TextUtils.isEmpty(item.getDataDto().getTitle())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getDataDto().getTitle());
        }

        Glide.with(mContext)
                .load(item.getDataDto().getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_head));

        ImageView iv_crown = helper.getView(R.id.iv_crown);
        // The authentication badge is visible only for authenticated authors and gone otherwise.
        helper.setGone(R.id.iv_authentication, item.getDataDto().isAuthentication());

        // leaguerType 2 or 3 shows a crown chosen by sex (0 gives the man icon, anything else the
        // woman icon); all other types hide it.
        int leaguerType = item.getDataDto().getLeaguerType();
        if (leaguerType == 2 || leaguerType == 3) {
            iv_crown.setVisibility(View.VISIBLE);
            if (item.getDataDto().getSex() == 0) {
                iv_crown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                iv_crown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            iv_crown.setVisibility(View.GONE);
        }

        TextView tvNickname = helper.getView(R.id.tv_home_vertical_nickname);
        GradientHorizontalTextView tvNicknameColor = helper.getView(R.id.tv_home_vertical_nickname_color);

        // Both nickname views get the text; the branch below decides which one shows: gradient
        // view for types 2 and 3, red_FF182E for type 1, home_text_black for the rest.
        tvNickname.setText(item.getDataDto().getNickname());
        tvNicknameColor.setText(item.getDataDto().getNickname());

        Resources resources = mContext.getResources();
        if (leaguerType == 2 || leaguerType == 3) {
            tvNickname.setVisibility(View.GONE);
            tvNicknameColor.setVisibility(View.VISIBLE);
        } else if (leaguerType == 1) {
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            tvNickname.setTextColor(resources.getColor(R.color.red_FF182E));
        } else {
            tvNickname.setVisibility(View.VISIBLE);
            tvNicknameColor.setVisibility(View.GONE);
            tvNickname.setTextColor(resources.getColor(R.color.home_text_black));
        }

        helper.setText(R.id.tv_home_vertical_school, item.getDataDto().getSchoolName());

        // Avatar taps open the author's profile, except for visitors.
        helper.getView(R.id.fl_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getDataDto().getUserId());
                mContext.startActivity(intent);
            }
        });

        TextView tvDelete = helper.getView(R.id.tv_delete);
        // The delete button appears only on the user's own posts.
        if (item.getDataDto().getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    if (listener != null) {
                        // Position is read at tap time, so it still matches after earlier rows
                        // were removed; it is -1 if the row is already being removed.
                        listener.onDelete(helper.getAdapterPosition(), item.getDataDto().getId(), item.getItemType());
                    }
                }
            });
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // iv_more taps go to the adapter's item child click listener set by the owner.
        helper.addOnClickListener(R.id.iv_more);
    }

    public void setOnPraiseFollowClickListener(OnPraiseFollowClickListener listener) {
        this.listener = listener;
    }

    /**
     * The bean passed to onPraiseClick already holds the toggled isPoint and count.
     */
    public interface OnPraiseFollowClickListener {
        /**
         * 关注
         *
         * @param userId
         */
        void onFollowClick(int userId);

        /**
         * 取消关注
         *
         * @param userId
         */
        void onUnFollowClick(int userId);

        /**
         * 点赞
         *
         * @param dataDtoBean
         */
        void onPraiseClick(ListBean.DataDtoBean dataDtoBean);

        /**
         * 评论
         *
         * @param somethingDetailId
         */
        void onCommentClick(int somethingDetailId);

        /**
         * Gets the row's adapter position, item id and item type.
         */
        void onDelete(int adapterPosition, int id, int itemType);
    }
}
