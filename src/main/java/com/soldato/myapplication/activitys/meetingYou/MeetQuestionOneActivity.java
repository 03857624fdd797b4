/*
 * Steps the user through four text answers, moving focus from one field to the next with a single
 * question-next button, and swaps the bottom controls while the soft keyboard is up. STATUSFOCUS
 * records which field is current. onFocusChange sets it when a field gains focus, and each button
 * press moves focus one field forward, hiding the keyboard after the fourth. onLayoutChange treats
 * a shrink of more than a third of the screen height as the keyboard opening and a growth of that
 * size as it closing.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.utils.AndroidAdjustResizeBugFix;
import com.soldato.myapplication.utils.SoftInputUtil;

public class MeetQuestionOneActivity extends BaseMeetingActivity implements View.OnFocusChangeListener, View.OnLayoutChangeListener {
    /**
     * Static, so the current field index, 1 to 4, is shared by every instance of this screen.
     */
    private static int STATUSFOCUS=1;
    private EditText editText1;
    private EditText editText2;
    private EditText editText3;
    private EditText editText4;
    private int screenHeight;
    /**
     * Threshold for keyboard detection, one third of the screen height, for example 640 px on a
     * 1920 px screen.
     */
    private int keyHeight;
    private NewMeetBean bean;

    @Override
    public void loadData() {
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        bean= (NewMeetBean) getIntent().getSerializableExtra("bean");
        loadLayout.showSuccess();
        AndroidAdjustResizeBugFix.assistActivity(this);
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_meet_question, null);
        editText1 = (EditText) view.findViewById(R.id.editText1);
        editText2 = (EditText) view.findViewById(R.id.editText2);
        editText3 = (EditText) view.findViewById(R.id.editText3);
        editText4 = (EditText) view.findViewById(R.id.editText4);
        editText1.setOnFocusChangeListener(this);
        editText2.setOnFocusChangeListener(this);
        editText3.setOnFocusChangeListener(this);
        editText4.setOnFocusChangeListener(this);
        tvQuestionNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting focus also fires onFocusChange, which sets the same index, so the
                // explicit assignment and the listener agree.
                switch (STATUSFOCUS){
                    case 1:
                        editText2.requestFocus();
                        STATUSFOCUS=2;
                        break;
                    case 2:
                        editText3.requestFocus();
                        STATUSFOCUS=3;
                        break;
                    case 3:
                        editText4.requestFocus();
                        STATUSFOCUS=4;
                        break;
                    // At the last field the index stays 4, so further presses just hide the
                    // keyboard again.
                    case 4:
                        SoftInputUtil.hideSoftInput(MeetQuestionOneActivity.this, v);
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void jump() {

    }

    @Override
    public void next() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus is ignored; only the field that gains focus updates the index.
        switch (v.getId()){
            case R.id.editText1:
                if (hasFocus) {
                    STATUSFOCUS = 1;
                }
                break;
            case R.id.editText2:
                if (hasFocus) {
                    STATUSFOCUS = 2;
                }
                break;
            case R.id.editText3:
                if (hasFocus) {
                    STATUSFOCUS = 3;
                }
                break;
            case R.id.editText4:
                if (hasFocus) {
                    STATUSFOCUS = 4;
                }
                break;
        }
    }

    /**
     * With keyHeight 640, a bottom falling from 1800 to 1000 shrinks by 800, so the pager and next
     * controls hide and the question-next button shows. A rise of the same size restores them.
     * Changes of 640 or less, and any report with a zero bottom, leave visibility as it was.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
       // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            tvPager.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            tvQuestionNext.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            tvPager.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            tvQuestionNext.setVisibility(View.GONE);
        }
    }
}
