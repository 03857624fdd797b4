/*
 * Shows an audio player bar pinned to the bottom of this view and drives one MediaPlayer behind
 * it. The bar has a play/pause button, a seek bar, elapsed and total time labels, and a spinner
 * shown while loading. initAndPlay must run first: it takes audio focus, creates or resets the
 * player, registers a call-state listener and a noisy-audio receiver, stores a local file and a
 * URL, and starts playback. play prepares the file if it exists, or else the URL, and schedules a
 * timer that posts a UI refresh to the main thread every 50 ms. The button, ringing, transient
 * focus loss and unplugging all pause through pause, which saves the position; each resume resets
 * the player and plays again from there, and release tears everything down.
 */
package com.soldato.myapplication.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.JCUtils;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.StringUtils;
import com.tt.whorlviewlibrary.WhorlView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayerView extends FrameLayout {


    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.sb_music)
    SeekBar sbMusic;
    @BindView(R.id.iv_music_start)
    ImageView ivMusicStart;
    private LayoutInflater mInflater;
    /**
     * Holds the inflated layout; initView checks it for null, so the layout is inflated and added
     * only once.
     */
    private View mView;
    @BindView(R.id.whorl2)
    WhorlView whorl2;


    private AudioManager mAudioManager;
    private MediaPlayer mediaPlayer;
    /**
     * A local source that play prefers over onlineRes whenever the file exists.
     */
    private File musicFile;

    /**
     * 在线音频地址
     */

    private String onlineRes;


    public static final int STATUS_PAUSE = 0;
    public static final int STATUS_PLAY = 1;
    /**
     * Holds STATUS_PLAY or STATUS_PAUSE. play sets it before preparation finishes, so a click
     * during loading takes the pause branch.
     */
    private int status = 0;
    /**
     * play cancels the old timer before it creates a new one, so only the latest timer's ticks
     * drive the UI.
     */
    private Timer timer;
    /**
     * A position in milliseconds that pause saves and that onPrepared applies with seekTo.
     * initAndPlay and the end-of-track check reset it to 0.
     */
    private int currentPosition;//停止到的位置
    private MyPhoneStateListener phoneStateListener;

    /**
     * play and pause call this listener directly, so it must be set before initAndPlay or the
     * first click.
     */
    private OnStatusChangeListener onStatusChangeListener;

    /**
     * 接口
     */
    public interface OnStatusChangeListener {
        void onPlay();

        void onPause();

        void onStop();
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    private void initView() {
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_music_view, null);
            ButterKnife.bind(this, mView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            addView(mView, layoutParams);
            if (sbMusic != null) {
                sbMusic.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());
            }
        }
    }


    /**
     * Returns the length in milliseconds, or 0 when there is no player or the player rejects the
     * query in its current state; that rejection is sent to crash reporting.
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
     * Same fallbacks as getDuration. uiRunnable uses both methods so the time labels cannot throw.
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
     * When playing, pauses the music and lets the video manager resume. Otherwise pauses video and
     * resets the player so play can set the source again and seek to currentPosition. It relies on
     * initAndPlay having created mediaPlayer.
     */
    @OnClick(R.id.iv_music_start)
    public void onClick() {
        //根据当前播放状态切换播放/暂停
        if (status == STATUS_PLAY) {
            pause();
            GSYVideoManager.onResume();
        } else {
            GSYVideoManager.onPause();
            mediaPlayer.reset();
            play();
        }

    }

    /**
     * 初始化并播放音乐
     */
    public void initAndPlay(File musicFile, String onlineRes) {
        // Focus is requested with afChangeListener so a transient loss while playing pauses the
        // music.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(afChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        currentPosition = 0;
        // The first call creates the player and registers the noisy-audio receiver once. Later
        // calls stop the player and reset it; stop may throw if the player never started, which is
        // ignored. The reset is what lets setDataSource accept a new source.
        if (ObjectUtils.isNull(mediaPlayer)) {
            mediaPlayer = new MediaPlayer();
            registerHeadsetPlugReceiver();
        } else {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
        }
        TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Registered only once; release unregisters it and clears the field, so the next
        // initAndPlay registers again.
        if (phoneStateListener == null) {
            phoneStateListener = new MyPhoneStateListener();
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        mediaPlayer.setLooping(false);
        this.musicFile = musicFile;
        this.onlineRes = onlineRes;
        play();


    }

    /**
     * AUDIO_BECOMING_NOISY is broadcast when output is about to move to the speaker, for example
     * when headphones are unplugged; playback pauses instead.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                pause();
            }
        }
    };

    /**
     * reset returns the player to its idle state so play can set the source and prepare again,
     * resuming at currentPosition.
     */
    public void rePlay() {
        if (mediaPlayer == null) return;
        mediaPlayer.reset();
        play();
    }


    /**
     * The position is read before pausing so the next play seeks back to it. purge only drops
     * cancelled tasks, so timer ticks keep refreshing the seek bar with the paused position.
     */
    public void pause() {
        if (mediaPlayer == null) return;
        onStatusChangeListener.onPause();
        currentPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause();
        ivMusicStart.setImageResource(R.mipmap.music_view_play);
        timer.purge();
        status = STATUS_PAUSE;
    }

    /**
     * Shows the spinner and hides the button until preparation finishes. Both branches below set
     * the source, prepare asynchronously and start a refresh timer that ticks at once and then
     * every 50 ms.
     */
    private void play() {

        if (timer != null) {
            timer.cancel();
        }
        onStatusChangeListener.onPlay();
        status = STATUS_PLAY;
        whorl2.setVisibility(VISIBLE);
        whorl2.start();
        ivMusicStart.setVisibility(INVISIBLE);
        if (ObjectUtils.isNotNull(musicFile) && musicFile.exists()) {
            try {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(musicFile.getAbsolutePath());
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Starts playback, then seeks to the saved offset; a pause at 42000 ms
                        // resumes at 42 s. The seek bar maximum is the duration in milliseconds,
                        // so progress uses the same units as getCurrentPosition.
                        mp.start();
                        whorl2.stop();
                        whorl2.setVisibility(GONE);
                        ivMusicStart.setVisibility(VISIBLE);
                        mp.seekTo(currentPosition);
                        ivMusicStart.setImageResource(R.mipmap.music_view_pause);
                        sbMusic.setMax(mediaPlayer.getDuration());
                    }
                });
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Ticks run on the timer's thread, so the refresh is posted to mHandler to
                        // touch views. Ticks are skipped during a drag so the thumb is not pulled
                        // from under the finger.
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
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        whorl2.stop();
                        whorl2.setVisibility(GONE);
                        ivMusicStart.setVisibility(VISIBLE);
                        mp.seekTo(currentPosition);
                        ivMusicStart.setImageResource(R.mipmap.music_view_pause);
                        sbMusic.setMax(mediaPlayer.getDuration());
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
     * 释放音频资源
     */
    public void release() {
        // Pending refreshes and the timer are stopped first so no tick reaches a released player.
        // If initAndPlay never ran, mediaPlayer is null and the outer catch absorbs the error,
        // skipping the remaining steps.
        try {
            mHandler.removeCallbacksAndMessages(null);
            if (timer != null) {
                timer.cancel();
            }
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(afChangeListener);
            }
            if (phoneStateListener != null) {
                TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                phoneStateListener = null;
            }
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // After this, getDuration and getCurrentPosition return 0 and isMediaPlayNotNull
            // returns false.
            mediaPlayer = null;
            getContext().unregisterReceiver(headsetPlugReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * 进度变化，接近结尾时重置为暂停状态
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for timer updates and user drags alike. Progress within the last second counts
            // as the end: with a 180000 ms track, progress 179000 resets the player, rewinds the
            // saved offset and shows the play icon.
            if (progress != 0 && mediaPlayer != null) {
                if (progress >= getDuration() - 1000) {
                    mediaPlayer.reset();
                    currentPosition = 0;
                    ivMusicStart.setImageResource(R.mipmap.music_view_play);
                    sbMusic.setProgress(mediaPlayer.getCurrentPosition());
                    status = STATUS_PAUSE;
                }
            }
        }

        /**
         * 表示进度条刚开始拖动，开始拖动时候触发的操作
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Holds back timer-driven updates while the user drags.
            isSeekBarChanging = true;
        }

        /**
         * 停止拖动时候
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            // The seek is applied only when the drag ends, to the millisecond value under the
            // thumb.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Written on the main thread by the seek bar listener and read by the timer task.
     */
    private boolean isSeekBarChanging;//互斥变量，防止进度条与定时器冲突。

    /**
     * Runs on the main thread through mHandler. JCUtils.stringForTime formats the millisecond
     * values for the labels.
     */
    Runnable uiRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mediaPlayer != null) {
                    sbMusic.setProgress(mediaPlayer.getCurrentPosition());
                    tvCurrentTime.setText(JCUtils.stringForTime(getCurrentPosition()));
                    tvTotalTime.setText(JCUtils.stringForTime(getDuration()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

        }

    };

    /**
     * 设置状态改变监听器
     *
     * @param onStatusChangeListener a OnStatusChangeListener
     */
    public void setOnStatusChangeListener(OnStatusChangeListener onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    /**
     * True only while the player really plays. The status field, by contrast, already reads
     * STATUS_PLAY during preparation.
     */
    public boolean getPlayerStatus() {
        if (ObjectUtils.isNotNull(mediaPlayer) && mediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * Marks that ringing paused playback, so the return to idle knows to resume it.
     */
    private boolean isCellPlay;

    private class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK://接听电话
                        break;
                    // Pauses only if music is playing when the phone rings; otherwise nothing is
                    // flagged and idle will not resume.
                    case TelephonyManager.CALL_STATE_RINGING: //响铃
                        if (mediaPlayer.isPlaying() && state == TelephonyManager.CALL_STATE_RINGING) {
                            pause();
                            isCellPlay = true;
                        }
                        break;
                    case TelephonyManager.CALL_STATE_IDLE://空闲
                        if (isCellPlay) {
                            isCellPlay = false;
                            // Resumes the same way as a click: reset, then play seeks back to the
                            // offset saved by pause.
                            mediaPlayer.reset();
                            play();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Lets a later focus gain tell a pause caused by focus loss apart from one made by the user.
     */
    private boolean isFocusMusic = false;//是否因暂时失去音频焦点而暂停

    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a transient loss pauses playback; other focus changes except gain are ignored.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    isFocusMusic = true;
                    pause();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // A gain while already playing leaves the player alone; otherwise a pause caused
                // by focus loss is resumed through rePlay.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    return;
                }
                if (isFocusMusic) {
                    rePlay();
                    isFocusMusic = false;
                }
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds this view, so timer posts run there.
     */
    private Handler mHandler = new Handler();


    /**
     * 播放器是否处于循环播放状态
     */
    public boolean isPrepare() {
        if (ObjectUtils.isNotNull(mediaPlayer) && mediaPlayer.isLooping()) {
            return true;
        }
        return false;
    }

    public boolean isMediaPlayNotNull() {
        if (ObjectUtils.isNotNull(mediaPlayer)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called only when initAndPlay creates a new player; release unregisters the receiver.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter receiverFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        getContext().registerReceiver(headsetPlugReceiver, receiverFilter);
    }
}
