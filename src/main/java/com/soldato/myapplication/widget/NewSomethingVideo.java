/*
 * Wraps a video list item that either shows a static share image or a lazily set-up video player,
 * chosen for each bound item by convertShareVideo. The player's progress listener saves the
 * playback position under the item's convert URL in VideoSharedPrefUtil, and binding reads it back
 * as the seek-on-start point, so playback resumes where it stopped until completion resets it to
 * 0. Player callbacks post PauseOrPlayMusicEvent on the default EventBus, with false on start,
 * prepare and resume and true on stop. Orientation handling runs only where getListNeedAutoLand
 * returns true, and onDestroy releases the current player and the orientation listener.
 */
package com.soldato.myapplication.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.something.SomethingVideoBean;
import com.soldato.myapplication.utils.VideoSharedPrefUtil;
import com.soldato.myapplication.widget.video.SampleCoverVideo;

import org.greenrobot.eventbus.EventBus;

public class NewSomethingVideo extends LinearLayout {
    private SampleCoverVideo gsyVideoPlayer;
    /**
     * Created only in the prepared callback when getListNeedAutoLand is true and set back to null
     * on completion or destroy, so every use checks it for null first.
     */
    protected OrientationUtils orientationUtils;
    private SomethingVideoBean item;
    /**
     * Set from the prepared callback and cleared on auto-complete; onDestroy releases it only
     * while isPlay is also true.
     */
    private StandardGSYVideoPlayer curPlayer;
    private ImageView ivVideoHomeShare;
    private View cardview;
    //是否播放
    protected boolean isPlay;
    //是否全屏
    protected boolean isFull;
    /**
     * Kept for Glide, the preference store and the fullscreen call; initOrientationUtils casts it
     * to Activity.
     */
    private Context mContext;

    public NewSomethingVideo(@NonNull Context context) {
        this(context, null);
    }

    public NewSomethingVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSomethingVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated without a parent, so layout_ attributes on the layout's root are dropped and
        // default LinearLayout params apply when it is added.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_something_video, null);
        initView(convertView);
        addView(convertView);
    }

    private void initView(View convertView) {
        ivVideoHomeShare = convertView.findViewById(R.id.iv_video_home_share);

        cardview = convertView.findViewById(R.id.cardview);
        gsyVideoPlayer = convertView.findViewById(R.id.video_item_player);
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });
        // Each progress tick overwrites the saved position for the current item's URL.
        // convertShareVideo must have bound an item before playback starts, or item is null here
        // and this throws.
        gsyVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                VideoSharedPrefUtil.putLong(mContext, item.getConvertUrl(), currentPosition);
            }
        });
        // Start, prepare, resume and resume-fullscreen post the event with false; stop and
        // stop-fullscreen post it with true.
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                super.onClickStartIcon(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(true));
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(false));
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                EventBus.getDefault().post(new PauseOrPlayMusicEvent(true));
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // This local shadows the isFull field and reads the live player's fullscreen state
                // only to seed the orientation helper; the field is left unchanged.
                boolean isFull = gsyVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen();
                // The second callback argument is taken as the player now in use, so onDestroy can
                // release it later.
                curPlayer = (StandardGSYVideoPlayer) objects[1];
                isPlay = true;
                if (getListNeedAutoLand()) {
                    initOrientationUtils(gsyVideoPlayer, isFull);
                    NewSomethingVideo.this.onPrepared();
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                isFull = false;
                if (getListNeedAutoLand()) {
                    NewSomethingVideo.this.onQuitFullscreen();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                isFull = true;
                // The first callback argument is used as the fullscreen title, so it must be a
                // String.
                gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Resetting the saved position to 0 makes the next bind start from the beginning
                // instead of seeking to the end.
                VideoSharedPrefUtil.putLong(mContext, item.getConvertUrl(), 0);
                curPlayer = null;
                isPlay = false;
                isFull = false;
                if (getListNeedAutoLand()) {
                    NewSomethingVideo.this.onAutoComplete();
                }
            }
        });

    }

    /**
     * In share mode only the rounded share image is shown and the card is hidden; otherwise the
     * player is set up for the item at the caller's list position. The item is stored first
     * because the listeners read its URL.
     */
    public void convertShareVideo(final SomethingVideoBean item, boolean isShare, int position) {
        this.item = item;
        ivVideoHomeShare.setVisibility(View.GONE);
        cardview.setVisibility(isShare ? View.GONE : View.VISIBLE);
        ivVideoHomeShare.setVisibility(isShare ? View.VISIBLE : View.GONE);
        if (isShare) {
            Glide.with(mContext)
                    .load("http://media.example/videos-img/video-convert.png")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.shape_place_all))
                    .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
                    .into(ivVideoHomeShare);
        } else {
            gsyVideoPlayer.loadCoverImage(item.getVideoImg(), R.mipmap.new_meet_card_bg);
            gsyVideoPlayer.initUIState();
            // Example: if the last progress tick saved 42000 for this URL, 42000 is passed to
            // setSeekOnStart; with nothing saved, or after completion, it is 0.
            long seekPosition = VideoSharedPrefUtil.getLong(mContext, item.getConvertUrl(), 0);
            gsyVideoPlayer.setSeekOnStart(seekPosition);
            // The URL is set without starting playback, with an empty title whose view is hidden
            // on the next line.
            gsyVideoPlayer.setUpLazy(item.getConvertUrl(), true, null, null, "");
            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            //设置返回键
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
            //设置旋转
            gsyVideoPlayer.setRotateViewAuto(false);
            gsyVideoPlayer.setLockLand(false);
            gsyVideoPlayer.setPlayTag("video");
            gsyVideoPlayer.setAutoFullWithSize(false);
            //音频焦点冲突时是否释放
            gsyVideoPlayer.setReleaseWhenLossAudio(false);
            //全屏动画
            gsyVideoPlayer.setShowFullAnimation(true);
            //小屏时不触摸滑动
            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.setNeedLockFull(false);
            gsyVideoPlayer.setPlayPosition(position);
        }
    }


    /**
     * The orientation step runs only when auto-landscape is on and the helper exists; the player
     * is switched to window fullscreen in every case.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if (getListNeedAutoLand() && orientationUtils != null)
            this.resolveFull();
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, true);
    }

    /**
     * Returns a constant false; the orientation branches that test it are skipped unless a
     * subclass overrides it.
     */
    public boolean getListNeedAutoLand() {
        return false;
    }

    public boolean isFull() {
        return isFull;
    }

    /**
     * The context must be an Activity, or the cast throws. The helper starts disabled and is told
     * whether the player is already landscape, with 1 for fullscreen and 0 otherwise.
     */
    private void initOrientationUtils(StandardGSYVideoPlayer gsyVideoPlayer, boolean isFull) {
        orientationUtils = new OrientationUtils((Activity) mContext, gsyVideoPlayer);
        //是否需要跟随系统变化
        orientationUtils.setEnable(false);
        orientationUtils.setIsLand(isFull ? 1 : 0);
    }

    private void resolveFull() {
        if (getListNeedAutoLand() && orientationUtils != null)
            orientationUtils.resolveByClick();
    }

    private void onQuitFullscreen() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Disables and detaches the orientation helper, then drops it so a later prepare builds a new
     * one.
     */
    public void onAutoComplete() {
        if (orientationUtils != null) {
            orientationUtils.setEnable(false);
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        isPlay = false;
    }


    /**
     * Turns on orientation following only once a helper exists; without one it does nothing.
     */
    public void onPrepared() {
        if (orientationUtils == null) {
            return;
        }
        orientationUtils.setEnable(true);
    }

    /**
     * Returns the player to portrait when an orientation helper exists.
     */
    public void onBackPressed() {
        if (orientationUtils!=null) orientationUtils.backToProtVideo();
    }

    /**
     * Releases the player only while something is playing, then detaches and drops the orientation
     * helper.
     */
    public void onDestroy() {
        if (this.isPlay && curPlayer != null) {
            curPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) orientationUtils.releaseListener();
        orientationUtils = null;
    }

}
