/*
 * A floating music mini-player. It inflates item_music, plays a local file or a URL through a
 * looping MediaPlayer, and shows the elapsed time, which a Timer refreshes every 50 ms by posting
 * to a main-thread Handler. The user can drag it inside its parent, and on release it bounces to
 * the nearer side. initAndPlay must run first, because it creates the player that onClick, pause
 * and play use. Playback pauses on a ringing call, on the audio-becoming-noisy broadcast or on a
 * transient focus loss, and the call and focus cases later resume by reset plus play from the
 * saved position. release and close tear the player, timer, receiver and call listener down.
 */
package com.soldato.myapplication.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.ClearMusicUrlEvent;
import com.soldato.myapplication.utils.JCUtils;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.StringUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AttachMusicView extends RelativeLayout {

    /**
     * These values go in status: play sets STATUS_PLAY, pause sets STATUS_PAUSE, and onClick
     * toggles on them.
     */
    public static final int STATUS_PAUSE = 0;//暂停
    public static final int STATUS_PLAY = 1;//播放

    /**
     * Null until initAndPlay and again after release; most public getters check for this and
     * return 0 or false.
     */
    private MediaPlayer mediaPlayer;

    @BindView(R.id.iv_music_start)
    ImageView ivMusicStart;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * An existing local file wins over onlineRes when play picks its data source.
     */
    private File musicFile;
    private String onlineRes;
    /**
     * Set only when a ringing call paused playback, so that the idle call state resumes playback
     * only in that case.
     */
    private boolean isCellPlay;
    private MyPhoneStateListener phoneStateListener;
    /**
     * A new Timer is made by each play() that finds a source; pause and release cancel the current
     * one.
     */
    private Timer timer;

    /**
     * Millisecond offset saved by pause and applied with seekTo once preparation finishes;
     * initAndPlay resets it to 0 for a new track.
     */
    private int currentPosition;
    /**
     * While true, timer ticks skip the time-label update.
     */
    private boolean isSeekBarChanging;

    private int status;

    /**
     * Raw screen coordinates of the previous touch event, used both for per-move deltas and to
     * choose the side to snap to on release.
     */
    private float mLastRawX;
    private float mLastRawY;
    private final String TAG = "AttachMusicView";
    /**
     * Becomes true once a single move step reaches 2 px, and then stays true until the next
     * ACTION_DOWN.
     */
    private boolean isDrug = false;

    /**
     * Parent width, height and window top, captured at ACTION_DOWN; every move and snap during
     * that gesture is bounded by them.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;

    private View mView;
    /**
     * customIsAttach enables the snap to an edge on release; customIsDrag enables the drag
     * handling as a whole.
     */
    private boolean customIsAttach = true;
    private boolean customIsDrag = true;
    /**
     * The dp_135 size in pixels, resolved at construction. A release closer than this to the
     * display bottom lifts the view to that distance above it.
     */
    private float minHeight = getResources().getDimensionPixelSize(R.dimen.dp_135);

    public AttachMusicView(Context context) {
        this(context, null);
    }

    public AttachMusicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachMusicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Always reports the event as handled after normal dispatch, so the view keeps receiving MOVE
     * and UP even when nothing claimed the DOWN.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging off, the default touch handling applies.
        if (!customIsDrag) {
            return super.onTouchEvent(event);
        }
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrug = false;
                mLastRawX = rawX;
                mLastRawY = rawY;

                // Re-reads the parent's size and position on each gesture, so that a layout change
                // between gestures is picked up.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    int[] location = new int[2];
                    parent.getLocationInWindow(location);
                    mRootMeasuredHeight = parent.getMeasuredHeight();
                    mRootMeasuredWidth = parent.getMeasuredWidth();
                    mRootTopY = location[1];
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Move events whose finger point leaves the parent's area are dropped. The
                // horizontal check measures the parent width from the screen's left edge.
                if (rawX < 0 || rawX > mRootMeasuredWidth || rawY < mRootTopY
                        || rawY > mRootMeasuredHeight + mRootTopY) {
                    break;
                }
                float rawDx = rawX - mLastRawX;
                float rawDy = rawY - mLastRawY;

                // The tap-or-drag test uses the distance of this step: dx=1 and dy=1 give about
                // 1.41, which is still a tap, while dx=3 makes it a drag.
                if (!isDrug) {
                    double sqrt = Math.sqrt(rawDx * rawDx + rawDy * rawDy);
                    if (sqrt < 2) {// 点击不是拖动
                        isDrug = false;
                    } else {
                        isDrug = true;
                    }
                }
                // The new position is the current one plus the finger delta, clamped to [0, parent
                // size minus view size]. With a parent 1080 wide and a view 200 wide, maxX is 880,
                // so 850+60=910 becomes 880.
                float startX = getX(); // 获取控件的左边的距离
                float startY = getY(); // 获取控件的顶部的距离
                float moveX = startX + rawDx;// 根据每次的偏移量修改控件的left
                float moveY = startY + rawDy;// 根据每次的偏移量修改控件的top
                float maxX = mRootMeasuredWidth - getWidth(); // 规定X轴的最大位置
                float maxY = mRootMeasuredHeight - getHeight(); // 规定Y轴的最大位置

                // 修改X轴位置
                if (moveX < 0) {
                    moveX = 0;
                } else if (moveX > maxX) {
                    moveX = maxX;
                }
                // 修改Y轴位置
                if (moveY < 0) {
                    moveY = 0;
                } else if (moveY > maxY) {
                    moveY = maxY;
                }
                setX(moveX);
                setY(moveY);

                mLastRawX = rawX;
                mLastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:

                // The side is chosen from the last raw X against half the parent width. With a
                // width of 1080, x=500 snaps left to x=0 with shape_music_bg_right; otherwise the
                // view goes right to width minus its own width with shape_music_bg.
                if (customIsAttach) {
                    if (isDrug) {
                        Display display = getDisplay();
                        int displayHeight = display != null ? display.getHeight() : 0;
                        if (mLastRawX <= mRootMeasuredWidth / 2) {
                            ViewPropertyAnimator viewPropertyAnimator = animate()
                                    .setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(0);
                            // For example, with a display height of 1920, minHeight of 405 and a
                            // last Y of 1700, the gap of 220 is below 405, so the view animates to
                            // y=1515.
                            if (displayHeight - mLastRawY < minHeight) {
                                viewPropertyAnimator.y(displayHeight - minHeight);
                            }
                            viewPropertyAnimator.start();
                            setBackgroundResource(R.drawable.shape_music_bg_right);
                        } else {
                            ViewPropertyAnimator viewPropertyAnimator = animate()
                                    .setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(mRootMeasuredWidth - getWidth());
                            if (displayHeight - mLastRawY < minHeight) {
                                viewPropertyAnimator.y(displayHeight - minHeight);
                            }
                            viewPropertyAnimator.start();
                            setBackgroundResource(R.drawable.shape_music_bg);
                        }
                    }
                }
                break;
        }
        // A drag consumes the event so that child clicks do not fire; otherwise default handling
        // runs, as with a tap on the view.
        return isDrug ? isDrug : super.onTouchEvent(event);
    }

    /**
     * Returns the window manager's default display, taken through the application context rather
     * than the window the view is attached to; returns null if that service is unavailable.
     */
    @Override
    public Display getDisplay() {
        WindowManager systemService = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (systemService != null) {
            Display defaultDisplay = systemService.getDefaultDisplay();
            return defaultDisplay;
        }
        return null;
    }

    /**
     * Inflates item_music once, binds the ButterKnife fields to it and adds it to fill this
     * layout.
     */
    private void initView() {
        if (ObjectUtils.isNull(mView)) {
            mView = LayoutInflater.from(getContext()).inflate(R.layout.item_music, null);
            ButterKnife.bind(this, mView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(mView, layoutParams);
        }
    }

    /**
     * Returns 0 when there is no player or when the player's state makes the call throw
     * IllegalStateException; that exception is reported through CrashReport.
     */
    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            return mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return 0;
    }

    /**
     * Same fallback as getDuration: 0 with no player or when the call throws
     * IllegalStateException, which is reported.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return 0;
    }

    /**
     * Resuming pauses any GSYVideoPlayer playback, then resets the player, because play must set
     * the data source again. The prepared callback then seeks to the position that pause saved.
     */
    @OnClick(R.id.iv_music_start)
    public void onClick() {
        if (status == STATUS_PLAY) {
            pause();
        } else {
            GSYVideoManager.onPause();//暂停正在播放的视频
            mediaPlayer.reset();
            play();
        }
    }

    /**
     * Notifies EventBus subscribers with ClearMusicUrlEvent, tears playback down, then hides the
     * view.
     */
    @OnClick(R.id.iv_close)
    void close() {
        EventBus.getDefault().post(new ClearMusicUrlEvent());
        release();
        setVisibility(GONE);
    }

    /**
     * Loads the cover circle-cropped with a placeholder and requests music-stream audio focus. It
     * then builds the player the first time, registering the noisy-audio receiver alongside it, or
     * stops and resets an existing one so setDataSource can run again, and finally plays the new
     * sources from position 0.
     */
    public void initAndPlay(File musicFile, String onlineRes, String imageUrl) {

        Glide.with(getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivImg);

        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        currentPosition = 0;
        if (ObjectUtils.isNull(mediaPlayer)) {
            mediaPlayer = new MediaPlayer();
            registerHeadsetPlugReceiver();
        } else {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        //电话监听 (one listener, so a new track does not add another; release stops it)
        if (phoneStateListener == null) phoneStateListener = new MyPhoneStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mediaPlayer.setLooping(true);

        this.musicFile = musicFile;
        this.onlineRes = onlineRes;
        play();
    }

    /**
     * Restarts from the saved position by resetting and preparing again; does nothing when there
     * is no player.
     */
    public void rePlay() {
        if(mediaPlayer == null){
            return;
        }
        mediaPlayer.reset();
        play();
    }

    /**
     * The position is saved before pausing so that the next play seeks back to it; cancelling the
     * timer freezes the time label.
     */
    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        currentPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause();
        ivMusicStart.setImageResource(R.mipmap.music_view_play);
        timer.cancel();
        status = STATUS_PAUSE;
    }

    /**
     * The status is set to playing and the button is hidden before preparation. With neither an
     * existing file nor an online URL, these two changes are all that happens.
     */
    private void play() {
        status = STATUS_PLAY;
        ivMusicStart.setVisibility(INVISIBLE);
        if (ObjectUtils.isNotNull(musicFile) && musicFile.exists()) {
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(musicFile.getAbsolutePath());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The seek comes after start, so a new track begins at 0 and a resumed one
                        // at the offset that pause saved.
                        mediaPlayer.start();
                        ivMusicStart.setVisibility(VISIBLE);
                        mediaPlayer.seekTo(currentPosition);
                        ivMusicStart.setImageResource(R.mipmap.music_view_pause);
                    }
                });
                // Ticks every 50 ms on the Timer's own thread, and posts to mHandler because only
                // the main thread may touch the label.
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (!isSeekBarChanging) {
                            mHandler.post(uiRunnable);
                        }
                    }
                }, 0, 50);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        } else if (StringUtils.isNotEmpty(onlineRes)) {
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(onlineRes);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        ivMusicStart.setVisibility(VISIBLE);
                        mediaPlayer.seekTo(currentPosition);
                        ivMusicStart.setImageResource(R.mipmap.music_view_pause);
                    }
                });
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (!isSeekBarChanging) {
                            mHandler.post(uiRunnable);
                        }
                    }
                }, 0, 50);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Clears pending label updates, stops the timer, releases the player, then unregisters the
     * receiver and the call listener. All of this runs in one try, so an exception at any step
     * skips the remaining steps and is only printed.
     */
    public void release() {
        try {
            mHandler.removeCallbacksAndMessages(null);
            timer.cancel();
            mediaPlayer.stop();
            mediaPlayer.release();
            // After this, getters return 0 and isMediaPlayNotNull is false. The next initAndPlay
            // builds a new player and registers the receiver and the call listener again.
            mediaPlayer = null;
            getContext().unregisterReceiver(headsetPlugReceiver);
            ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created when the view is constructed, so posts run on that thread's looper, which is the
     * main thread for a normal view.
     */
    private Handler mHandler = new Handler();

    /**
     * Shows the current position as formatted by JCUtils.stringForTime; the null check skips the
     * update after release.
     */
    Runnable uiRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (mediaPlayer != null)
                    tvCurrentTime.setText(JCUtils.stringForTime(getCurrentPosition()));
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    };

    /**
     * True only while the player is actually playing.
     */
    public boolean getPlayerStatus() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }


    /**
     * Returns the player's looping flag, or false when there is no player.
     */
    public boolean isPrepare() {
        if (mediaPlayer != null) {
            return mediaPlayer.isLooping();
        }
        return false;
    }

    /**
     * Pauses on a ringing call if playback is running and flags isCellPlay. When the line goes
     * idle, it resumes only if that flag is set, by reset plus play from the saved position. Other
     * states, such as an answered call, do nothing.
     */
    private class MyPhoneStateListener extends PhoneStateListener {

        public MyPhoneStateListener() {
            super();
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            //state 当前状态
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //空闲状态，没有任何活动
                    try {
                        if (isCellPlay) {
                            isCellPlay = false;
                            mediaPlayer.reset();
                            play();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电响铃
                    try {
                        if (mediaPlayer.isPlaying() && state == TelephonyManager.CALL_STATE_RINGING) {
                            pause();
                            isCellPlay = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True between initAndPlay and release.
     */
    public boolean isMediaPlayNotNull() {
        if (mediaPlayer != null) {
            return true;
        }
        return false;
    }

    /**
     * 拔出耳机广播接收者
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                pause();
            }
        }
    };
    /**
     * Called only when initAndPlay creates a new player; release unregisters the receiver.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        getContext().registerReceiver(headsetPlugReceiver,intentFilter);
    }


    /**
     * 音频焦点实现监听
     */
    private boolean isFocusMusic = false;
    /**
     * Obtained in initAndPlay, where focus is requested with afChangeListener.
     */
    private AudioManager mAudioManager;

    /**
     * A transient loss while playing sets isFocusMusic and pauses. A regain does nothing if the
     * player is already playing; otherwise, if the flag is set, it calls rePlay to resume from the
     * saved position and clears the flag. All other focus changes are ignored.
     */
    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // Pause playback
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    isFocusMusic = true;
                    pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resume playback
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    return;
                }
                if (isFocusMusic) {
                    rePlay();
                    isFocusMusic = false;
                }
            }
        }
    };//audioFocusChangeListener: 监听音频焦点变化

}
