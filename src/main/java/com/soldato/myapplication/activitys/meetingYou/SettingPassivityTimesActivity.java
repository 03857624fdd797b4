/*
 * Lets the user set the passive meet limit from 0 to 9 with a seek bar and toggle two visibility
 * switches. requestData fetches the current limit and clamps it onto the bar. Moving the bar
 * updates currentTimes and shows only the matching child of llGrade. Save sends the limit first;
 * if the same-school row is visible it then sends that flag and stores it locally, and the screen
 * finishes only after the needed requests succeed. The online switch is sent on each tap, flipped
 * back if the request fails, and the shared StaticConstant flag is updated only on success.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.MeetNumLimitBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.seekbar.OnRangeChangedListener;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;

public class SettingPassivityTimesActivity extends BanWaiActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.tv_disturb)
    TextView tvDisturb;
    @BindView(R.id.sb_disturb)
    ImageView sbDisturb;
    @BindView(R.id.sb_online)
    ImageView sbOline;
    @BindView(R.id.rl_disturb)
    RelativeLayout rlDisturb;
    @BindView(R.id.rsb_times)
    RangeSeekBar seekBar;
    /**
     * Starts at 9, the top of the bar's range, and is the value sent if save runs before the bar
     * reports any change.
     */
    private int currentTimes = 9;

    @Override
    public int layoutID() {
        return R.layout.activity_setting_passivity_times;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // The switch starts from the cached global flag rather than a fetched value.
        sbOline.setSelected(StaticConstant.isOnlineVisible);
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left value is used, truncated toward zero, so 4.7 becomes 4.
                int times = (int) leftValue;
                currentTimes = times;
                setTimesText(times);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // The bounds 0 and 9 match the default of currentTimes and the clamp in requestData.
        seekBar.setRange(0, 9);
        boolean isVisitor = SharedPrefUtil.getBoolean(this, "key_is_visitor", false);
        // Visitors skip this block, so the row keeps its layout visibility and its switch is not
        // preset.
        if (!isVisitor && sbDisturb != null) {
            int sex = SharedPrefUtil.getInt(this, "key_sex", 0);
            // A sex value of 0, which is also the default when the value is unset, hides the row.
            // Save then skips the meetVisible request.
            if (sex == 0) {
                rlDisturb.setVisibility(View.GONE);
            } else {
                rlDisturb.setVisibility(View.VISIBLE);
                boolean isSchoolVisibility = SharedPrefUtil.getBoolean(this, "key_our_school_is_visibility", false);
                if (isSchoolVisibility) {
                    sbDisturb.setSelected(true);
                } else {
                    sbDisturb.setSelected(false);
                }
            }
        }
    }

    @OnClick(R.id.sb_disturb)
    void disturb() {
        // Only flips the switch on screen; the value is sent when the user saves.
        sbDisturb.setSelected(!sbDisturb.isSelected());
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_save)
    void save() {
        showLoading();
        // The limit is sent as a decimal string, for example "5".
        OkHttpTools.setPassiveMeetNum(currentTimes + "", new MyStringCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {

                // Same-school visibility is stored locally and sent only when its row is shown.
                // The preference is written after the request succeeds.
                if (rlDisturb.getVisibility() == View.VISIBLE){
                    // Sends "1" for selected and "0" otherwise.
                    OkHttpTools.meetVisible(sbDisturb.isSelected() ? "1" : "0", new MyStringCallBack<EmptyEntityBean>() {
                        @Override
                        public void onSuccess(EmptyEntityBean bean) {
                            SharedPrefUtil.putBoolean(SettingPassivityTimesActivity.this, "key_our_school_is_visibility", sbDisturb.isSelected());
                            hideLoading();
                            ToastUtil.showToast(SettingPassivityTimesActivity.this, "设置成功");
                            finish();
                        }

                        @Override
                        public void onError() {
                            hideLoading();
                            ToastUtil.showToast(SettingPassivityTimesActivity.this, "设置失败");
                        }

                        @Override
                        public void onFailed() {
                            hideLoading();
                        }
                    });
                }else {
                    hideLoading();
                    ToastUtil.showToast(SettingPassivityTimesActivity.this, "设置成功");
                    finish();
                }
            }

            @Override
            public void onError() {
                hideLoading();
                ToastUtil.showToast(SettingPassivityTimesActivity.this, "设置失败");
            }

            @Override
            public void onFailed() {
                hideLoading();
                ToastUtil.showToast(SettingPassivityTimesActivity.this, "设置失败");
            }
        });
    }

    @Override
    protected void requestData() {
        OkHttpTools.getPassiveMeetNum(new MyStringCallBack<MeetNumLimitBean>() {
            @Override
            public void onSuccess(MeetNumLimitBean bean) {
                int passiveMeetNumLimit = bean.getPassiveMeetNumLimit();
                // Clamps the server value into 0..9, so 12 becomes 9, -3 becomes 0 and 5 stays 5.
                // Errors are ignored, so the bar keeps its initial position.
                seekBar.setProgress(passiveMeetNumLimit > 9 ? 9 : (passiveMeetNumLimit <= 0 ? 0 : passiveMeetNumLimit));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void setTimesText(int times) {
        // Shows only the child whose index equals times; for example, times 3 shows the fourth
        // child. If llGrade has no child at that index, every child is hidden.
        for (int i = 0; i < llGrade.getChildCount(); i++) {
            View tv = llGrade.getChildAt(i);
            if (i == times) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.sb_online)
    void online() {
        // The switch is flipped before the request is sent, and each failure callback flips it
        // back.
        sbOline.setSelected(!sbOline.isSelected());
        OkHttpTools.onlineVisible(sbOline.isSelected() ? "1" : "0", new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean bean) {
                // Stores the switch state as it is when the response arrives.
                StaticConstant.isOnlineVisible = sbOline.isSelected();
                ToastUtil.showToast(context, "设置成功");
            }

            @Override
            public void onError() {
                sbOline.setSelected(!sbOline.isSelected());
            }

            @Override
            public void onFailed() {
                sbOline.setSelected(!sbOline.isSelected());
            }
        });
    }

}
