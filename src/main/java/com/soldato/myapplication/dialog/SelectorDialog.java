/*
 * Shows a wheel picker at the bottom of the screen and reports the chosen grade over EventBus. The
 * type given at construction decides which list initPicker puts on the wheel; only type 0, the
 * nine-entry grade list, is handled. gradeNum holds a 1-based grade number that follows the
 * wheel's 0-based index. Confirm posts a SelectGradeEvent with that number and the wheel's
 * selected text, then closes; cancel only closes.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.SelectGradeEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectorDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.picker_view)
    WheelView pickerView;
    private int type;
    private ArrayList<String> optionsGradeItems;
    /**
     * The 1-based grade number. Its start value 2 matches wheel index 1, which initPicker selects
     * when no position is given.
     */
    private int gradeNum = 2;
    private int position;

    /**
     * @param type    设置选择弹窗的样式
     *                0：年级
     */
    public SelectorDialog(@NonNull Context context, int type, int position) {
        super(context);
        this.type = type;
        // position is 1-based, or -1 when there is no earlier choice.
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_selector);
        ButterKnife.bind(this);

        initPicker();

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialogAnimation);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void initPicker() {
        switch (type) {
            case 0:
                optionsGradeItems = new ArrayList<>();
                optionsGradeItems.add("大一");
                optionsGradeItems.add("大二");
                optionsGradeItems.add("大三");
                optionsGradeItems.add("大四");
                optionsGradeItems.add("研一");
                optionsGradeItems.add("研二");
                optionsGradeItems.add("研三");
                optionsGradeItems.add("博士");
                optionsGradeItems.add("毕业");
                pickerView.setData(optionsGradeItems);
                pickerView.setOnSelectListener(new WheelView.OnSelectListener() {
                    @Override
                    public void endSelect(int id, String text) {
                        // Wheel ids are 0-based, so stopping on "大三" at index 2 gives gradeNum 3.
                        gradeNum = id + 1;
                    }

                    @Override
                    public void selecting(int id, String text) {

                    }
                });
                if (position != -1) { //根据传入的位置给定滚轮位置
                    // Turns the 1-based position into a wheel index. For example, position 4
                    // selects index 3 ("大四") and keeps gradeNum at 4 until the user scrolls.
                    pickerView.setDefault(position - 1);
                    gradeNum = position;
                } else {
                    pickerView.setDefault(1);
                }
                break;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                switch (type) {
                    case 0:
                        // gradeNum changes only when a scroll ends or from the passed position.
                        // The text, by contrast, is read from the wheel at the moment of the tap.
                        EventBus.getDefault().post(new SelectGradeEvent(gradeNum, pickerView.getSelectedText()));
                        break;
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
