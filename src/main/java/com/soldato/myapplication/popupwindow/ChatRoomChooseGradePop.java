/*
 * Popup for choosing a grade range with two wheels of nine grade labels. Each end is held as a
 * 1-based number plus its label. The wheel listeners keep the second value from falling below the
 * first. Complete dismisses and passes both ends to an optional listener. The window is dimmed to
 * 0.75 while the popup shows and restored when it closes.
 */
package com.soldato.myapplication.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.BasePopWindow;

import java.util.ArrayList;

/**
 * 传入父布局
 */
public class ChatRoomChooseGradePop extends BasePopWindow {
    /**
     * Grades are 1-based: wheel index 0 ("大一") maps to 1. These start values match the wheels'
     * default index 0.
     */
    private int gradeNumPre = 1;
    private String gradeNumPreName = "大一";
    private int gradeNumNext = 1;
    private String gradeNumNextName = "大一";
    @BindView(R.id.picker_pre)
    WheelView pickerPre;
    @BindView(R.id.picker_next)
    WheelView pickerNext;
    private final Activity activity;
    private OnCompleteGradeSelectListener listener;

    public ChatRoomChooseGradePop(Context context) {
        super(context);
        // Casts the context, so passing a Context that is not an Activity throws
        // ClassCastException.
        activity = (Activity) context;

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // initClass uses pickerPre and pickerNext, so both must be set before this call.
        initClass();
    }

    @Override
    public int layoutID() {
        return R.layout.pop_choose_grade;
    }

    @Override
    public void showAsDropDown(View parentView) {
        // Shows first, then dims the window behind the popup.
        show(parentView);
        backgroundAlpha(0.75f);
    }

    /*
     * 设置透明度
     * */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    private void initClass() {
        // List order sets the numbering: index i becomes grade i+1, so 研一 is 5 and 毕业 is 9.
        ArrayList<String> data = new ArrayList<>();
        data.add("大一");
        data.add("大二");
        data.add("大三");
        data.add("大四");
        data.add("研一");
        data.add("研二");
        data.add("研三");
        data.add("博士");
        data.add("毕业");
        pickerPre.setData(data);
        pickerNext.setData(data);
        pickerPre.setDefault(0);
        pickerNext.setDefault(0);

        pickerPre.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                gradeNumPreName = text;
                gradeNumPre = id + 1;
                // Keeps the range ordered. If next is 大二 (2) and the user stops pre on 研一 (index
                // 4, grade 5), then 5 > 2, so next becomes 5 and its wheel moves to index 4. If
                // pre is at most next, nothing changes.
                if (gradeNumPre > gradeNumNext) {
                    gradeNumNext = gradeNumPre;
                    pickerNext.setDefault(gradeNumPre - 1);
                    // The name is rebuilt from the number because the text argument belongs to the
                    // other wheel. The cases follow the list order.
                    switch (gradeNumNext) {
                        case 1:     //大一
                            gradeNumNextName = "大一";
                            break;
                        case 2:     //大二
                            gradeNumNextName = "大二";
                            break;
                        case 3:     //大三
                            gradeNumNextName = "大三";
                            break;
                        case 4:     //大四
                            gradeNumNextName = "大四";
                            break;
                        case 5:     //研一
                            gradeNumNextName = "研一";
                            break;
                        case 6:      //研二
                            gradeNumNextName = "研二";
                            break;
                        case 7:     //研三
                            gradeNumNextName = "研三";
                            break;
                        case 8:     //博士
                            gradeNumNextName = "博士";
                            break;
                        case 9:     //毕业
                            gradeNumNextName = "毕业";
                            break;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });

        pickerNext.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // If pre is 大三 (3) and the user stops next on 大一 (index 0, grade 1), then 3 > 1,
                // so next snaps back to 3 and its wheel to index 2.
                gradeNumNextName = text;
                gradeNumNext = id + 1;
                if (gradeNumPre > gradeNumNext) {
                    gradeNumNext = gradeNumPre;
                    pickerNext.setDefault(gradeNumPre - 1);
                    switch (gradeNumNext) {
                        case 1:     //大一
                            gradeNumNextName = "大一";
                            break;
                        case 2:     //大二
                            gradeNumNextName = "大二";
                            break;
                        case 3:     //大三
                            gradeNumNextName = "大三";
                            break;
                        case 4:     //大四
                            gradeNumNextName = "大四";
                            break;
                        case 5:     //研一
                            gradeNumNextName = "研一";
                            break;
                        case 6:      //研二
                            gradeNumNextName = "研二";
                            break;
                        case 7:     //研三
                            gradeNumNextName = "研三";
                            break;
                        case 8:     //博士
                            gradeNumNextName = "博士";
                            break;
                        case 9:     //毕业
                            gradeNumNextName = "毕业";
                            break;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    @OnClick(R.id.tv_complete)
    void complete() {
        // Dismissing first restores the window alpha before the listener runs. The values reported
        // are those from each wheel's last stop.
        dismiss();
        if (null != listener) {
            listener.onSelectGrade(gradeNumPre, gradeNumPreName, gradeNumNext, gradeNumNextName);
        }
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        dismiss();
    }

    /**
     * Optional: without a listener, complete only closes the popup.
     */
    public void setOnCompleteGradeSelectListener(OnCompleteGradeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteGradeSelectListener {
        void onSelectGrade(int gradeNumPre, String gradeNumPreName, int gradeNumNext, String gradeNumNextName);
    }
}
