/*
 * Wraps an inflated layout holding a scrolling list and a reply bar in a card whose margins shrink
 * or grow as the list scrolls. scaleRate runs from 0, with top and bottom margins of 5 and 50 dp,
 * to 1, where both are 0; left and right stay at 4 dp. While the first item is visible,
 * same-direction scroll deltas move scaleRate step by step, and releasing a touch or scrolling far
 * in one direction animates it to 0 or 1 over 500 ms. Each animation posts the shared
 * HomeBottomViewSetterEvent and mirrors its isShow flag into the list's isExpanded.
 * setExpandable(false) turns all of this off.
 */
package com.soldato.myapplication.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.HomeBottomViewSetterEvent;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeRecyclerViewCardLayoutView extends FrameLayout {

    @BindView(R.id.recyclerview_home)  HomeRecyclerView recyclerviewHome;
    @BindView(R.id.reply_view_home) HomeReplyView replyViewHome;
    @BindView(R.id.rootview_home_card) LinearLayout rootviewHomeCard;

    private LayoutInflater mInflater ;
    private View mView ;

    private ValueAnimator animator ;


    /**
     * True only while scaleRate has reached 1; onScrolled clears it, and resets the card
     * background, once scaleRate drops below 1.
     */
    boolean isExpanded = false;
    float scaleRate = 0.0f ;
    /**
     * Pixels of scroll for a full 0 to 1 change, since each step adds dy / scaleSpeed.
     */
    float scaleSpeed = 200 ;
    /**
     * One-way scroll distance in pixels beyond which onScrolled starts an animation.
     */
    float bottomViewLimit = 200;
    private String targetName;
    private int targetId;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * One event object is mutated and posted again for every animation.
     */
    private HomeBottomViewSetterEvent homeBottomViewSetterEvent = new HomeBottomViewSetterEvent() ;
    private boolean isExpandable =true;

    /**
     * Passed to addView for the inflated child and later to setLayoutParams for this view, so the
     * margin updates go to the object both hold.
     */
    private LinearLayout.LayoutParams layoutParams;

    public HomeRecyclerViewCardLayoutView(Context context) {
        this(context,null);
    }

    public HomeRecyclerViewCardLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeRecyclerViewCardLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initview must run first, because it binds the list that initRecyclerView attaches
        // listeners to.
        initview();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerviewHome.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Always returns false so the list still scrolls normally.
                if(!isExpandable){
                    return false;
                }
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Only a half-way card is snapped on release: back to 0 when the first
                        // adapter item is the top visible child, otherwise to 1.
                        if( scaleRate<1 && scaleRate>0 ){
                            if(recyclerviewHome.getChildAdapterPosition(recyclerviewHome.getChildAt(0)) == 0){
                                animBack();
                            }else{
                                animExpand();
                            }

                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        recyclerviewHome.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Per-listener state: the previous delta, and the distance summed while scrolling one
            // way.
            int lastDy = 0 ;
            int oneWayTotalDy = 0 ;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(!isExpandable){
                    return;
                }

                if(isExpanded && scaleRate < 1) {
                    //将要收缩
                    isExpanded = false;
                    rootviewHomeCard.setBackgroundResource(R.mipmap.card_background);
                }else if( !isExpanded && scaleRate == 1){
                    //将要扩大
                    isExpanded = true;
                }

                //recyclerview滑动后能够影响卡片收缩的情况
                if(recyclerviewHome.getChildAdapterPosition(recyclerviewHome.getChildAt(0)) == 0){
                    // Scrolling resizes the card only while the first adapter item is the top
                    // visible child.
                    newExpandMethod(dy,lastDy);
                }

                LogUtil.logi("oneWayTotalDy:" + oneWayTotalDy + "dy" + dy);



                // With dy of 50 per call, the sum grows 50, 100, 150, 200, 250; the next call with
                // dy > 0 expands, while one with dy <= 0 resets the sum. The sum is not reset
                // after animating, so each further same-direction call starts the animation again.
                if ( Math.abs(oneWayTotalDy) > bottomViewLimit){

                    if ( ( (oneWayTotalDy > 0 && dy <= 0 ) || (oneWayTotalDy < 0 && dy >= 0) ) ) {

                        oneWayTotalDy = 0;

                    } else if (oneWayTotalDy > 0) {		//向上

                        animExpand();

                    } else {	//向下
                        animBack();
                    }

                } else {
                    oneWayTotalDy += dy;
                }
                lastDy = dy;
            }

        });
    }


    private void initview() {
        if(ObjectUtils.isNull(mView)){
            mInflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so the layout params used are the ones given to addView
            // below.
            mView = mInflater.inflate(R.layout.layout_home_card_view, null);
            ButterKnife.bind(this,mView);

            // Both scales of this view are 1 at construction, so this sets the reply view's Y
            // scale to 1.
            replyViewHome.setScaleY(getScaleX()/getScaleY());

            layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,17F
                    );

            addView(mView,layoutParams);

        }

    }

    private void newExpandMethod(int dy,int lastDy){

        // Only two consecutive deltas in the same direction move the scale. With scaleRate 0.5, dy
        // 40 and lastDy 30, scaleRate becomes 0.7, giving margins of 30% of 5 dp and 50 dp.
        if ( (dy > 0 && lastDy > 0 ) || (dy < 0 && lastDy < 0  )) {

            if (scaleRate + dy/scaleSpeed > 1){
                scaleRate = 1;
            }else if (scaleRate + dy/scaleSpeed < 0){
                scaleRate = 0;
            }else{
                scaleRate += dy/scaleSpeed;
            }
            layoutParams.setMargins(
                    UIUtil.dip2px(getContext(), 4), (int) (UIUtil.dip2px(getContext(), 5) * (1 - scaleRate)),
                    UIUtil.dip2px(getContext(), 4), (int) (UIUtil.dip2px(getContext(), 50) * (1 - scaleRate))
            );
            setLayoutParams(layoutParams);

        }

    }

    private void animBack(){

        // Posted before the animation starts; isShow true asks for the bottom view to be shown.
        homeBottomViewSetterEvent.isShow = true;
        recyclerviewHome.isExpanded = homeBottomViewSetterEvent.isShow;
        eventBus.post(homeBottomViewSetterEvent);

        // Cancels a running animation so two never write the margins at once; the new one starts
        // from the current scaleRate, so the card does not jump.
        if(ObjectUtils.isNotNull(animator))
            animator.cancel();
        animator = ValueAnimator.ofFloat(scaleRate,  0F);
        animator.setTarget(this);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();

                layoutParams.setMargins(
                        UIUtil.dip2px(getContext(), 4),(int) (UIUtil.dip2px(getContext(), 5) * (1 - mValue)),
                        UIUtil.dip2px(getContext(), 4),(int) (UIUtil.dip2px(getContext(), 50) * (1 - mValue))
                );

                setLayoutParams(layoutParams);

                // scaleRate follows the animation so later scrolling and animations continue from
                // where it stopped.
                scaleRate = mValue;
            }
        });

        animator.start();
    }
    private void animExpand(){

        // isShow false asks for the bottom view to be hidden while the card grows to full size.
        homeBottomViewSetterEvent.isShow = false;
        recyclerviewHome.isExpanded = homeBottomViewSetterEvent.isShow;
        eventBus.post(homeBottomViewSetterEvent);
        if(ObjectUtils.isNotNull(animator))
            animator.cancel();
        animator = ValueAnimator.ofFloat(scaleRate, 1F);
        animator.setTarget(this);
        animator.setDuration(500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mValue = (Float) animation.getAnimatedValue();

                layoutParams.setMargins(
                        UIUtil.dip2px(getContext(), 4),(int) (UIUtil.dip2px(getContext(), 5) * (1 - mValue)),
                        UIUtil.dip2px(getContext(), 4),(int) (UIUtil.dip2px(getContext(), 50)* (1 - mValue) )
                );
                setLayoutParams(layoutParams);

                if ( mValue == 1){
                }

                scaleRate = mValue;
            }
        });

        animator.start();
    }

    public RecyclerView getRecyclerView(){
        return recyclerviewHome;
    }

    public HomeReplyView getHomeReplyView(){
        return replyViewHome;
    }

    /**
     * layoutParams is created in the constructor, so this can be called any time after
     * construction.
     */
    public void setExpandable(boolean isExpandable) {
        this.isExpandable = isExpandable;
        if (isExpandable){

            // Applies the scaleRate 0 margins; scaleRate itself keeps its value.
            layoutParams.setMargins(UIUtil.dip2px(getContext(), 4),UIUtil.dip2px(getContext(), 5),
                    UIUtil.dip2px(getContext(), 4),UIUtil.dip2px(getContext(), 50));
            setLayoutParams(layoutParams);
        }else {
            // While not expandable, the touch and scroll listeners return early, so this fixed 7
            // dp bottom margin stays.
            layoutParams.setMargins(UIUtil.dip2px(getContext(), 4),UIUtil.dip2px(getContext(), 5),
                    UIUtil.dip2px(getContext(), 4),UIUtil.dip2px(getContext(), 7));
            setLayoutParams(layoutParams);
        }
    }
}
