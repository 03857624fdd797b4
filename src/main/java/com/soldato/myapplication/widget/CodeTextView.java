/*
 * Acts as a send-code button with three states: disabled (gray, not focusable or clickable),
 * enabled (theme color, clickable) and counting down. The countdown state runs a 60-second timer
 * that ticks once a second, rewrites the text with the seconds left and, when it finishes,
 * switches back to the enabled state. The timer is created on first use, reused for later
 * countdowns and cancelled when the view is detached from its window.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

public class CodeTextView extends TextView{

    public static final int STATUS_DISABLE = 0 ;
    public static final int STATUS_ENABLE = 1 ;
    public static final int STATUS_COUNT_BACKWARDS= 2 ;

    private CountDownTimerTask countDownTimer ;

    public CodeTextView(Context context) {
        this(context,null);
    }

    public CodeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CodeTextView(Context context, AttributeSet attributeSet,int defStyleAttr) {
        super(context, attributeSet,defStyleAttr);
        // 0 is STATUS_DISABLE, so a new view starts gray and unclickable.
        setStatus(0);

    }

    public void setStatus(int status) {

        switch (status){
            case STATUS_DISABLE:
                setText("发送验证码");
                setTextColor(getResources().getColor(R.color.home_line_gray));
                setFocusable(false);
                setClickable(false);
                break;
            case STATUS_ENABLE:
                setText("发送验证码");
                setTextColor(getResources().getColor(R.color.themeColor));
                setFocusable(true);
                setClickable(true);
                break;
            case STATUS_COUNT_BACKWARDS:

                // Reset before every start so a reused timer counts down from 60 again; onTick
                // pre-decrements, so the first tick shows 59.
                countDownTimeNum = 60;
                if(ObjectUtils.isNull(countDownTimer)){
                    countDownTimer = new CountDownTimerTask(60*1000,1000);
                }
                countDownTimer.start();

                // Text and color keep their previous values until the timer's first tick rewrites
                // the text.
                setClickable(false);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from rewriting the text of a view that is no longer attached.
        if(!ObjectUtils.isNull(countDownTimer)){
            countDownTimer.cancel();
        }
    }

    /**
     * Shared between setStatus, which resets it, and the inner timer, which decrements it.
     */
    int countDownTimeNum = 60 ;

    class CountDownTimerTask extends CountDownTimer{

        public CountDownTimerTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            CodeTextView.this.setText(--countDownTimeNum+"秒后可以重发");
        }

        @Override
        public void onFinish() {
            CodeTextView.this.setClickable(true);
            // Also restores the enabled color and focusability.
            setStatus(STATUS_ENABLE);
            CodeTextView.this.setText("发送验证码");

        }
    }

}
