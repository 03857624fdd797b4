/*
 * Binds a paged list of short videos, each row holding a LookUpDownVideo player plus the author's
 * name, school, badges, like and comment counts and a follow button. convert sets the player up
 * lazily and starts it only for position 0; other rows start through autoPlay, while
 * onViewAttachedToWindow reports the attached position through onPlay and prefetches a video
 * further ahead. Like toggles go to the server through homeFavour, which updates the bean, the
 * counter and an EventBus event; follow taps run a two-step animation before handing off to
 * onFollowClick.
 */
package com.soldato.myapplication.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okserver.OkDownload;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFavourEvent;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.VideoCacheUtils;
import com.soldato.myapplication.widget.video.LookUpDownVideo;
import com.varunest.sparkbutton.SparkButton;

import org.greenrobot.eventbus.EventBus;

public abstract class LookVideoAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    /**
     * Last url passed to autoPlay(helper, url); a repeated url makes that call return without
     * starting playback. Starts empty.
     */
    private String url = "";

    /**
     * Called after the follow animation ends, with the row's item.
     */
    public abstract void onFollowClick(ListBean item);

    /**
     * Called with the adapter position each time a row is attached to the window, before any cache
     * work.
     */
    public abstract void onPlay(int index);

    public LookVideoAdapter(Activity activity) {
        super(R.layout.item_look_video);
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int index = holder.getAdapterPosition();
        try {
            onPlay(index);
            if (index < getData().size()) {
                String convertUrl = getData().get(index).getVideo().getConvertUrl();
                // Drops the OkDownload task registered under this video's url, if there is one.
                OkDownload.getInstance().removeTask(convertUrl);
            }
            // Prefetches the item this.index rows ahead of the attached one, except when position
            // 0 is attached; with a cache index of 2, attaching row 3 caches row 5 if the list has
            // at least 6 items.
            if (index + this.index < getData().size() && index != 0) {
                VideoCacheUtils.instance().cacheVideo(getData().get(index + this.index), index + this.index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListBean item) {
        ImageView iv_crown = helper.getView(R.id.iv_crown);
        final ListBean.DataDtoBean dataDto = item.getDataDto();
        helper.setVisible(R.id.iv_authentication, dataDto.isAuthentication());
        View iv_avatar_bg = helper.getView(R.id.iv_avatar_bg);
        // Type 3 gets the SVIP badge; types 2 and 3 get a crown chosen by sex in place of the
        // plain avatar background.
        helper.setGone(R.id.iv_svip, dataDto.getLeaguerType() == 3);
        if (dataDto.getLeaguerType() == 2 || dataDto.getLeaguerType() == 3) {
            iv_crown.setVisibility(View.VISIBLE);
            iv_avatar_bg.setVisibility(View.GONE);
            if (dataDto.getSex() == 0) {
                iv_crown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                iv_crown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            iv_avatar_bg.setVisibility(View.VISIBLE);
            iv_crown.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_favour_num, dataDto.getPointNum() + "");
        final View iv_attention = helper.getView(R.id.iv_attention);
        final View iv_right = helper.getView(R.id.iv_right);

        // Visitors and users who already follow the author get no effect. The view is made
        // unclickable so a second tap during the animation does nothing; rebinding the row
        // restores it, because setOnClickListener makes a view clickable again.
        helper.getView(R.id.fl_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                if (item.getDataDto().isFollow()) {
                    return;
                }
                view.setClickable(false);
                // The follow icon turns from 180 to 360 degrees in 300 ms, then the check mark
                // appears and fades from 1 to 0 over 1000 ms, and only after that fade is
                // onFollowClick called, about 1.3 s after the tap.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_attention, "rotation", 180F, 360F);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        iv_attention.setVisibility(View.GONE);
                        iv_right.setVisibility(View.VISIBLE);
                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(iv_right, "alpha", 1, 0);
                        objectAnimator1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                iv_right.setVisibility(View.GONE);
                                onFollowClick(item);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        objectAnimator1.setDuration(1000).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                objectAnimator.setDuration(300).start();
            }
        });

        helper.setText(R.id.tv_name, dataDto.getNickname());
        helper.setText(R.id.tv_school, dataDto.getSchoolName());
        helper.setText(R.id.tv_content, dataDto.getTitle());

        // These child ids are reported through the BaseQuickAdapter item child click listener
        // rather than handled here.
        helper.addOnClickListener(R.id.rl_head).addOnClickListener(R.id.ll_share).addOnClickListener(R.id.ll_message);

        Glide.with(mContext)
                .load(dataDto.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.iv_self_center_avatar));

        final LookUpDownVideo lookUpDownVideo = helper.getView(R.id.video_item_player);
        final SparkButton ivHomeFavour = helper.getView(R.id.iv_home_vertical_mid_favour);
        final TextView tvHomeFavourNum = helper.getView(R.id.tv_favour_num);
        // The SparkButton takes no touches itself; likes come only from the player's prise
        // callback or a tap on ll_zan, and its checked state mirrors isPoint.
        ivHomeFavour.setClickable(false);
        ivHomeFavour.setEnabled(false);

        ivHomeFavour.setChecked(dataDto.getIsPoint() == 1);
        lookUpDownVideo.setOnPriseListener(new LookUpDownVideo.OnPriseListener() {
            @Override
            public void onPrise() {
                homeFavour(dataDto.getId(), ivHomeFavour, tvHomeFavourNum, item);
            }
        });
        helper.getView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeFavour(dataDto.getId(), ivHomeFavour, tvHomeFavourNum, item);
            }
        });

        final ListBean.VideoBean video = item.getVideo();
        //设置封面
        lookUpDownVideo.loadCoverImage(video.getVideoImg(), R.mipmap.new_meet_card_bg);
        //初始化界面状态
        lookUpDownVideo.initUIState();

        String url1 = video.getConvertUrl();

        // setUpLazy defers player setup until playback starts; true asks the player to cache the
        // stream while playing.
        lookUpDownVideo.setUpLazy(url1, true, null, null, "");
        //隐藏title
        lookUpDownVideo.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回按键
        lookUpDownVideo.getBackButton().setVisibility(View.GONE);
        //  关闭自动旋转
        lookUpDownVideo.setRotateViewAuto(false);
        lookUpDownVideo.setLockLand(false);
        lookUpDownVideo.setPlayTag("lookVideo");
        //  不根据视频尺寸选择全屏方向
        lookUpDownVideo.setAutoFullWithSize(false);
        lookUpDownVideo.setReleaseWhenLossAudio(false);
        lookUpDownVideo.setShowFullAnimation(true);
        //  关闭滑动手势调节
        lookUpDownVideo.setIsTouchWiget(false);
        //  准备好就开始播放
        lookUpDownVideo.setStartAfterPrepared(true);
        //  设置循环
        lookUpDownVideo.setLooping(true);
        lookUpDownVideo.setNeedLockFull(false);

        lookUpDownVideo.setPlayPosition(helper.getAdapterPosition());

        lookUpDownVideo.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Keeps the highest progress reached on the video bean, so seeking back or looping
                // does not lower it.
                if (progress > video.getProgress()) {
                    video.setProgress(progress);
                }
            }
        });
        // Only the first row starts itself on bind, by clicking the start button as a user would.
        if (helper.getAdapterPosition() == 0) {
            lookUpDownVideo.getStartButton().performClick();
        }
        initCommentNum(helper, item);
        initFollowNum(helper, item);
    }

    public void initFollowNum(BaseViewHolder helper, ListBean item) {
        View iv_attention = helper.getView(R.id.iv_attention);
        View iv_right = helper.getView(R.id.iv_right);
        // Compares with the user_id in shared preferences (0 if absent); on the user's own video
        // neither follow icon shows, otherwise the plus icon shows only while not following.
        // iv_right is hidden in both cases because it only appears during the follow animation.
        if (item.getDataDto().getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
            iv_attention.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
        } else {
            iv_attention.setVisibility(item.getDataDto().isFollow() ? View.GONE : View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        }
    }

    /**
     * How many rows ahead onViewAttachedToWindow prefetches; 0 until setCacheIndex is called.
     */
    private int index;

    public void setCacheIndex(int index) {
        this.index = index;
    }

    //  初始化评论数
    public void initCommentNum(BaseViewHolder helper, ListBean item) {
        helper.setText(R.id.tv_comment_num, item.getDataDto().getCommentNum() + "");
    }

    /**
     * Starts the row's player by clicking its start button; exceptions are only logged.
     */
    public void autoPlay(BaseViewHolder helper) {
        try {
            final LookUpDownVideo lookUpDownVideo = helper.getView(R.id.video_item_player);
            lookUpDownVideo.getStartButton().performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as autoPlay(helper), but skips the click when url matches the last one passed in, so
     * repeated calls for the same video start it only once.
     */
    public void autoPlay(BaseViewHolder helper, String url) {
        try {
            if (url.equals(this.url)) {
                return;
            }
            this.url = url;
            final LookUpDownVideo lookUpDownVideo = helper.getView(R.id.video_item_player);
            lookUpDownVideo.getStartButton().performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a successful response changes anything, and the new state comes from flipping the
     * bean's isPoint, not from the result. For example, pointNum 5 with isPoint 0 becomes 6 with
     * isPoint 1 and the heart animates; a second success brings it back to 5 and 0.
     */
    private void homeFavour(int articleId, final SparkButton ivHomeFavour, final TextView tvHomeFavourNum, final ListBean item) {
        OkHttpTools.shareFavour(articleId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                ListBean.DataDtoBean dataDto = item.getDataDto();
                if (dataDto.getIsPoint() == 0) {
                    ivHomeFavour.setChecked(true);
                    ivHomeFavour.playAnimation();
                    int pointNum = dataDto.getPointNum() + 1;
                    tvHomeFavourNum.setText(String.valueOf(pointNum));
                    dataDto.setPointNum(pointNum);
                    dataDto.setIsPoint(1);
                } else {
                    ivHomeFavour.setChecked(false);
                    int pointNum = dataDto.getPointNum() - 1;
                    tvHomeFavourNum.setText(String.valueOf(pointNum));
                    dataDto.setPointNum(pointNum);
                    dataDto.setIsPoint(0);
                }
                // Posts the new isPoint, count and article id on the default EventBus after the
                // bean is updated.
                EventBus.getDefault().post(new SomethingNewFavourEvent(dataDto.getIsPoint(), dataDto.getPointNum(), dataDto.getId()));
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
