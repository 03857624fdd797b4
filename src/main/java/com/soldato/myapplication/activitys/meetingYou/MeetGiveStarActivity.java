/*
 * Collects a one-to-five star rating for another user and submits it with chatScore. loadData
 * reads the rated user's id from the intent. setView maps each whole-star rating to a description
 * and to the sorce field, and the toolbar's 提交 button sends id and sorce as strings. On success
 * the screen returns result code 1 with a success extra and closes; error and failure only show a
 * toast and keep the screen open.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StatusUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.CustomRatingBar;

public class MeetGiveStarActivity extends BaseCommonActivity {
    TextView tvMeetGiveStarText;
    CustomRatingBar crbStarTop;

    /**
     * Last whole-star score picked, 1 to 5; 0 means nothing has been picked yet and blocks
     * submission.
     */
    private int sorce = 0;
    /**
     * Id read from the intent, or -1 when the extra is absent.
     */
    private int id;


    @Override
    public void loadData() {
        id = getIntent().getIntExtra("id", -1);
        loadLayout.showSuccess();
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_meet_give_star, null);
        tvMeetGiveStarText = (TextView) view.findViewById(R.id.tv_meet_give_star_text);
        crbStarTop = (CustomRatingBar) view.findViewById(R.id.crb_star_top);
        crbStarTop.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The rating is truncated to an int, so 3.5 stars counts as 3; values outside 1 to
                // 5 match no case and leave the text and sorce unchanged.
                switch ((int) ratingCount) {
                    case 1:
                        tvMeetGiveStarText.setText("非常不好,多次挑战我的底线");
                        sorce = 1;
                        break;
                    case 2:
                        tvMeetGiveStarText.setText("不太好,行为语言使我反感");
                        sorce = 2;
                        break;
                    case 3:
                        tvMeetGiveStarText.setText("一般,没什么特别的");
                        sorce = 3;
                        break;
                    case 4:
                        tvMeetGiveStarText.setText("较好,语言得当,文明讲理");
                        sorce = 4;
                        break;
                    case 5:
                        tvMeetGiveStarText.setText("非常好,聊得十分开心");
                        sorce = 5;
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void initToolbar() {
        // The submit button sits in the toolbar's second right text slot and is made visible only
        // after its listener is set.
        StatusUtils.setCommonToolbar(tbBaseCommon, flBaseCommon);
        tbBaseCommon.setTitle("给TA评分");
        tbBaseCommon.setRightText2Color(getResources().getColor(R.color.themeColor));
        tbBaseCommon.setRightText2("提交");
        tbBaseCommon.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no star chosen the request is never sent; only a toast appears.
                if (sorce == 0) {
                    ToastUtil.showToast(MeetGiveStarActivity.this, "返回键在左边");
                } else {
                    saveInfo(id);
                }
            }
        });
        tbBaseCommon.isShowRightText2(true);
    }

    private void saveInfo(int id) {
        // Both values are sent as decimal strings, so id 42 with score 4 becomes "42" and "4".
        OkHttpTools.chatScore(id + "", sorce + "", new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showToast(MeetGiveStarActivity.this, "打分成功");
                Intent intent = new Intent();
                intent.putExtra("success", "success");
                // Result code 1 plus the success extra is what the caller receives; the error and
                // failure paths set no result.
                setResult(1, intent);
                finish();
            }

            @Override
            public void onError() {
                ToastUtil.showToast(MeetGiveStarActivity.this, "打分失败");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(MeetGiveStarActivity.this, "打分失败");
            }
        });
    }
}
