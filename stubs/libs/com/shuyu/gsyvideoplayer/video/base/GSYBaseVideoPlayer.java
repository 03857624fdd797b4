// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Fullscreen: a copy of the player (same class, made with its (Context) constructor) is laid
 * over the activity's content and takes over the shared MediaPlayer; leaving hands it back.
 * With lockLand the activity turns to landscape meanwhile (unless autoFullWithSize and the
 * video is upright), else with rotateViewAuto it follows the device's sensor.
 */
public class GSYBaseVideoPlayer extends GSYVideoControlView {
    public static final int FULLSCREEN_ID = View.generateViewId();
    private static final int UNSET = Integer.MIN_VALUE;

    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mHideKey = true;
    protected GSYBaseVideoPlayer mFullPlayer;
    protected GSYBaseVideoPlayer mOriginPlayer;

    private int mSavedOrientation = UNSET;
    private int mSavedSystemUiVisibility = UNSET;
    private boolean mActionBarHidden;
    private boolean mStatusBarHidden;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    exitFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    exitFullscreen();
                }
            }
        });
    }

    /** Shows this player full screen over the activity and returns the fullscreen copy. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            Log.e("GSYVideoPlayer", "a player needs a (Context) constructor for fullscreen", e);
            return null;
        }
        hideBars(activity, actionBar, statusBar);
        full.setId(FULLSCREEN_ID);
        full.mOriginPlayer = this;
        mFullPlayer = full;
        cloneParams(this, full);
        full.setIfCurrentIsFullscreen(true);
        full.setBackgroundColor(Color.BLACK);
        content.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The copy only fades in here, whereas the library's player, with this animation on, grows
        // the fullscreen view out of the small player's place on screen.
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }
        // The activity's orientation is requested directly here; the library's player leaves
        // turning to an OrientationUtils that it creates for the fullscreen copy.
        mSavedOrientation = activity.getRequestedOrientation();
        if (mLockLand && !(mAutoFullWithSize && isVerticalVideo())) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (mRotateViewAuto) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            cancelProgressTimer();
            manager.setLastListener(this);
            manager.setListener(full);
            full.addTextureView();
            full.attachDisplay();
            full.onVideoSizeChanged();
        }
        full.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves fullscreen, whether called on the fullscreen copy or on the player it came from. */
    public void exitFullscreen() {
        if (mOriginPlayer != null) {
            mOriginPlayer.clearFullscreenLayout();
        } else {
            clearFullscreenLayout();
        }
    }

    protected void clearFullscreenLayout() {
        GSYBaseVideoPlayer full = mFullPlayer;
        if (full == null) {
            return;
        }
        mFullPlayer = null;
        full.mOriginPlayer = null;
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        if (activity != null) {
            restoreBars(activity);
            if (mSavedOrientation != UNSET) {
                activity.setRequestedOrientation(mSavedOrientation);
                mSavedOrientation = UNSET;
            }
        }
        full.cancelProgressTimer();
        GSYVideoManager manager = GSYVideoManager.instance();
        int state = full.mCurrentState;
        if (manager.listener() == full) {
            manager.setListener(this);
            manager.setLastListener(null);
            attachDisplay();
        } else if (manager.lastListener() == this) {
            manager.setLastListener(null);
            state = CURRENT_STATE_NORMAL;
        }
        full.removeTextureView();
        mSeekOnStart = full.mSeekOnStart;
        if (!isCurrentMediaListener() && state != CURRENT_STATE_AUTO_COMPLETE && state != CURRENT_STATE_ERROR) {
            state = CURRENT_STATE_NORMAL;
            removeTextureView();
        }
        setStateAndUi(state);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /** Copies the setup of the small player onto its fullscreen copy; subclasses add their own. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mTitleTextView.setText(from.mTitle);
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mReleaseWhenLossAudio = from.mReleaseWhenLossAudio;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mLockClickListener = from.mLockClickListener;
        to.mThumbPlay = from.mThumbPlay;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mHideKey = from.mHideKey;
        to.mCurrentState = from.mCurrentState;
    }

    /** Enters fullscreen when the device turns to landscape and leaves it back in portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && mFullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (mFullPlayer != null) {
                clearFullscreenLayout();
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    private boolean isVerticalVideo() {
        GSYVideoManager manager = GSYVideoManager.instance();
        return manager.getVideoHeight() > manager.getVideoWidth();
    }

    private void hideBars(Activity activity, boolean actionBar, boolean statusBar) {
        mActionBarHidden = false;
        if (actionBar) {
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                android.support.v7.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                mActionBarHidden = bar.isShowing();
                bar.hide();
            } else if (activity.getActionBar() != null) {
                ActionBar bar = activity.getActionBar();
                mActionBarHidden = bar.isShowing();
                bar.hide();
            }
        }
        mStatusBarHidden = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHideKey) {
            View decor = activity.getWindow().getDecorView();
            mSavedSystemUiVisibility = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(mSavedSystemUiVisibility | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY | SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void restoreBars(Activity activity) {
        if (mActionBarHidden) {
            if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            } else if (activity.getActionBar() != null) {
                activity.getActionBar().show();
            }
            mActionBarHidden = false;
        }
        if (mStatusBarHidden) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mStatusBarHidden = false;
        }
        if (mSavedSystemUiVisibility != UNSET) {
            activity.getWindow().getDecorView().setSystemUiVisibility(mSavedSystemUiVisibility);
            mSavedSystemUiVisibility = UNSET;
        }
    }

    /** Whether the fullscreen player follows the device's rotation (when not locked to landscape). */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
    }

    /** Whether fullscreen turns the activity to landscape. */
    public void setLockLand(boolean lockLand) {
        this.mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    /** With lockLand: an upright video stays upright in fullscreen. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.mAutoFullWithSize = autoFullWithSize;
    }

    /** Whether fullscreen hides the navigation keys. */
    public void setHideKey(boolean hideKey) {
        this.mHideKey = hideKey;
    }
}
