/*
 * Shows either a running countdown or a hint text in its place, depending on how many milliseconds
 * remain. setCountDownMillions picks which one is visible. For a positive time it also starts a
 * CountDownTimer. Each tick writes three numbers from DateUtils.timeFormat into the countdown row,
 * and the finish callback swaps back to the hint.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.DateUtils;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;

public class HomeTeamCountDownView extends FrameLayout {

    @BindView(R.id.ll_team_count_down)
    LinearLayout llTeamCountDown;
    @BindView(R.id.tv_team_count_down_hint)
    TextView tvTeamCountDownHint;
    private long countDown;

    private LayoutInflater mInflater;
    private View mView;
    private int teamId;

    public HomeTeamCountDownView(Context context) {
        this(context, null);
    }

    public HomeTeamCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTeamCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }


    private void initview() {
        if (ObjectUtils.isNull(mView)) {

            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_home_team_count_down, null);
            ButterKnife.bind(this, mView);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mView, lp);
        }
    }

    /**
     * A zero or negative time shows only the hint. A positive time shows the row and starts a new
     * timer that ticks once a minute, so the numbers change at most once a minute.
     */
    public void setCountDownMillions(long countDown) {
        LogUtil.logi(countDown + "countDown");
        this.countDown = countDown;
        if(countDown<=0){
            tvTeamCountDownHint.setVisibility(VISIBLE);
            llTeamCountDown.setVisibility(GONE);
        }else{
            llTeamCountDown.setVisibility(VISIBLE);
            tvTeamCountDownHint.setVisibility(GONE);
            new CountDownTimerTask(countDown, 1000 * 60).start();
        }



    }

    /**
     * Writes the remaining time into the countdown row on each tick. Its callbacks run on the
     * thread that created the timer, so the view calls inside them assume setCountDownMillions ran
     * on the UI thread.
     */
    class CountDownTimerTask extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTimerTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // The first three elements of the returned array fill the TextViews at child positions
            // 0, 2 and 4 of the row. Children 1 and 3 are left untouched. The row needs at least
            // five children, and those three positions must be TextViews.
            long[] time=DateUtils.timeFormat(millisUntilFinished);



            TextView textView1 = (TextView) llTeamCountDown.getChildAt(0);
            textView1.setText(time[0]+"");
            TextView textView2 = (TextView) llTeamCountDown.getChildAt(2);
            textView2.setText(time[1]+"");
            TextView textView3 = (TextView) llTeamCountDown.getChildAt(4);
            textView3.setText(time[2]+"");
        }


        /**
         * When the time runs out, hides the row and shows the hint again, the same state as a
         * non-positive start value.
         */
        @Override
        public void onFinish() {
            tvTeamCountDownHint.setVisibility(VISIBLE);
            llTeamCountDown.setVisibility(GONE);

        }
    }

}
