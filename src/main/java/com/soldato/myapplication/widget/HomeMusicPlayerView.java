/*
 * Shows the music player as a drawer pinned to the bottom of its parent. The inflated layout moves
 * by translationY: it sits at 0 when open and at minus the content height when hidden. Dragging
 * the content up hides it, and dragging or tapping the pull hint brings it back. The hint is made
 * visible when hiding starts and gone once showing ends. Both gestures and the hide button share
 * isAnimating, so input is ignored while a slide runs. Playback calls pass through to the embedded
 * MusicPlayerView, whose status changes swap the hint image.
 */
package com.soldato.myapplication.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.ClearMusicUrlEvent;
import com.soldato.myapplication.utils.ObjectUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页的音乐播放View
 */

public class HomeMusicPlayerView extends FrameLayout {
    @BindView(R.id.iv_music_close)
    ImageView ivMusicClose;
    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.mpv_home_music)
    MusicPlayerView mpvHomeMusic;
    @BindView(R.id.tv_music_hide)
    TextView tvMusicHide;
    @BindView(R.id.iv_home_music_pull_hint)
    ImageView ivHomeMusicPullHint;
    /**
     * The height of this view is how far the drawer travels: hiding moves mView up by exactly this
     * many pixels, and both drag gestures clamp to it.
     */
    @BindView(R.id.rl_home_music_content)
    RelativeLayout llHomeMusicContent;

    /**
     * All drawer movement is applied to this root, not to the FrameLayout itself, so the outer
     * view keeps its layout bounds.
     */
    private View mView;//控件本体

    private LayoutInflater mInflater;

    //是否正在执行动画
    boolean isAnimating;

    //上下滑动的最小距离
    private int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public HomeMusicPlayerView(Context context) {
        this(context, null);
    }

    public HomeMusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(this.getContext());
            // The layout is inflated with no parent, so the params of its root are not applied.
            // The params below fill the width, wrap the height and pin the layout to the bottom.
            mView = mInflater.inflate(R.layout.layout_home_music_view, null);
            // This fills the annotated fields and wires onClick. The fields are null until it
            // runs, so nothing above may use them.
            ButterKnife.bind(this, mView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            addView(mView, params);

            // The hint shows the animated playing image during playback and the still image on
            // pause or stop, so it reflects the playback state even while the drawer is hidden.
            mpvHomeMusic.setOnStatusChangeListener(new MusicPlayerView.OnStatusChangeListener() {
                @Override
                public void onPlay() {
                    Glide.with(getContext()).load(R.mipmap.home_music_pull_hint_playing).apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)).into(ivHomeMusicPullHint);
                }

                @Override
                public void onPause() {
                    ivHomeMusicPullHint.setImageResource(R.mipmap.home_music_pull_hint);
                }

                @Override
                public void onStop() {
                    ivHomeMusicPullHint.setImageResource(R.mipmap.home_music_pull_hint);
                }
            });

            llHomeMusicContent.setOnTouchListener(new View.OnTouchListener() {
                //手指按下的Y  坐标位置,  也就是起始位置
                private float downY;
                //translationY,  本次事件手指Y坐标和起始位置的差值. 就是手指滑动的距离
                private float translationY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Events are dropped while a slide runs, yet true is still returned, so the
                    // gesture is consumed rather than passed to views below.
                    if (!isAnimating) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //手指按下,  拿到起始位置
                                downY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                //手指抬起,  向上滑动的距离超过最小距离则隐藏抽屉
                                if (translationY < -mTouchSlop) {
                                    // For example, with a slop of 8 and content 200 pixels high, a
                                    // drag ending 50 pixels up leaves translationY at -50, and the
                                    // animation runs from -50 to -200.
                                    animationHide();
                                    translationY = 0;
                                } else {
                                    translationY = 0;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //某个点滑动的时候,  本次移动位置和起始位置的差值
                                translationY = event.getRawY() - downY;
                                // An upward drag past the slop moves the drawer with the finger,
                                // up to its full height. Beyond that the value is clamped, but the
                                // view stays where the last in-range move left it. A downward or
                                // tiny drag snaps the drawer back to 0.
                                if (translationY < -mTouchSlop && translationY >= -llHomeMusicContent.getHeight()) {
                                    mView.setTranslationY(translationY);
                                } else if (translationY <= -llHomeMusicContent.getHeight()) {
                                    translationY = -llHomeMusicContent.getHeight();
                                } else {
                                    translationY = 0;
                                    mView.setTranslationY(0);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    //自己处理触摸事件
                    return true;
                }
            });

            // This mirrors the drag-up gesture in reverse: the drawer starts at minus the height,
            // and a downward drag of d pixels places it at -height + d.
            ivHomeMusicPullHint.setOnTouchListener(new View.OnTouchListener() {
                //手指按下的Y  坐标位置,  也就是起始位置
                private float downY;
                //translationY,  本次事件手指Y坐标和起始位置的差值. 就是手指滑动的距离
                private float translationY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isAnimating) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //手指按下,  拿到起始位置
                                downY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                //手指抬起,  没有向上滑过最小距离则显示抽屉
                                if (translationY > -mTouchSlop) {
                                    animationShow();
                                } else {
                                    translationY = 0;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                //某个点滑动的时候,  本次移动位置和起始位置的差值
                                translationY = event.getRawY() - downY;
                                // With content 200 pixels high, a finger 50 pixels below the press
                                // gives translationY 50 and puts the drawer at -150. Past 200 the
                                // value is clamped without moving the view.
                                if (translationY > mTouchSlop && translationY <= llHomeMusicContent.getHeight()) {
                                    mView.setTranslationY(-llHomeMusicContent.getHeight() + translationY);
                                } else if (translationY > llHomeMusicContent.getHeight()) {
                                    translationY = llHomeMusicContent.getHeight();
                                } else {
                                    translationY = 0;
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    //自己处理触摸事件
                    return true;
                }
            });
        }
    }

    /**
     * The hint becomes visible as soon as animationHide starts, so a drawer that is already hidden
     * or hiding is not animated again.
     */
    public void setMusicHide() {
        if (ivHomeMusicPullHint.getVisibility() == VISIBLE) {
            return;
        }
        animationHide();
    }

    /**
     * The drawer slides from wherever a drag left it back to 0 over 300 ms. The hint is removed
     * and isAnimating cleared only at the end, so gestures resume once the drawer is fully open.
     */
    private void animationShow() {
        isAnimating = true;
        ObjectAnimator showTrans = ObjectAnimator.ofFloat(mView, "translationY", mView.getTranslationY(), 0).setDuration(300);
        showTrans.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                ivHomeMusicPullHint.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showTrans.start();
    }

    /**
     * The hint is shown first so that setMusicHide sees it at once. The target uses the content's
     * current height, which is 0 before the first layout.
     */
    public void animationHide() {
        ivHomeMusicPullHint.setVisibility(VISIBLE);
        isAnimating = true;
        ObjectAnimator showTrans = ObjectAnimator.ofFloat(mView, "translationY", mView.getTranslationY(), -llHomeMusicContent.getHeight()).setDuration(300);
        showTrans.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        showTrans.start();
    }


    public void initAndPlay(File file, String termTile) {
        mpvHomeMusic.initAndPlay(file, termTile);
    }

    public void release() {
        mpvHomeMusic.release();
    }

    /**
     * Close posts ClearMusicUrlEvent for EventBus subscribers and releases the player. It then
     * hides this whole view instead of sliding the drawer, so the pull hint goes too.
     */
    @OnClick({R.id.iv_music_close, R.id.tv_music_hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_music_hide:
                //点击隐藏音乐
                if (!isAnimating) {
                    animationHide();
                }
                break;
            case R.id.iv_music_close:
                //点击删除音乐
                EventBus.getDefault().post(new ClearMusicUrlEvent());
                release();
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void setTitleAndArtistName(String termName, String artistName) {
        tvMusicName.setText(termName);
    }

    public boolean isPlaying() {
        return mpvHomeMusic.getPlayerStatus();
    }

    public boolean isPrepare() {
        return mpvHomeMusic.isPrepare();
    }

    /**
     * @return 播放器是否不为null
     */
    public boolean isMediaPlayNotNull() {
        return mpvHomeMusic.isMediaPlayNotNull();
    }

    /**
     * 重新播放音乐
     */
    public void rePlay() {
        mpvHomeMusic.rePlay();
    }

    /**
     * 暂停音乐
     */
    public void pause() {
        mpvHomeMusic.pause();
    }
}
