/*
 * Records a once-per-day sign-in for the logged-in user. save() skips visitors and users who
 * already signed in today; otherwise it calls the sign-in endpoint and, on success, stores the
 * time and total count and posts a SignInSucceedEvent. The current month and year sit in static
 * fields that are filled on first request, and save() triggers that fill first.
 */
package com.soldato.myapplication.utils;

import android.text.TextUtils;

import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.eventbus_bean.SignInSucceedEvent;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.UserSaveSignInBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class SaveSignInDataUtils {

    /**
     * -1 means "not yet computed". Both fields are set together by getCurrentMonth and then kept
     * for the life of the process.
     */
    private static int currentMonth = -1;

    private static int currentYear = -1;

    /**
     * 获取当前月份
     */
    public static int getCurrentMonth() {
        if (currentMonth == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis()));

            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
            currentMonth = calendar.get(Calendar.MONTH) + 1;
            currentYear = calendar.get(Calendar.YEAR);
        }
        return currentMonth;
    }

    /**
     * Returns -1 until getCurrentMonth has run at least once, because only that method fills
     * currentYear.
     */
    public static int getCurrentYear(){
        return currentYear;
    }

    public void save() {
        //1.过滤如下情况
        getCurrentMonth();
        //情况一:游客
        boolean isVisitor = SharedPrefUtil.getBoolean(App.applicationContext, "key_is_visitor", false);
        if (isVisitor) {
            return;
        }
        //情况二:已经保存过签到
        String signInTime = SharedPrefUtil.getString(App.applicationContext, "key_sign_in_time", "");
        if (!TextUtils.isEmpty(signInTime)) {
            String[] split = signInTime.split(",");
            int userId = Integer.valueOf(split[0]);
            // The same-day check applies only when the stored "userId,millis" entry belongs to the
            // current user. An entry from another user falls through to a new request.
            if (userId == SharedPrefUtil.getInt(App.applicationContext, "user_id", -1)) {
                Long time = Long.valueOf(split[1]);
                SimpleDateFormat dformat = new SimpleDateFormat("yyyy-MM-dd");
                // Both times are formatted as yyyy-MM-dd in the default time zone, so any two
                // instants on the same calendar day compare equal.
                if (dformat.format(new Date(System.currentTimeMillis())).equals(dformat.format(time))) {
                    return;
                }
            }
        }
        //2.保存用户签到信息接口
        OkHttpTools.userSaveSignIn(System.currentTimeMillis(), new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                UserSaveSignInBean userSaveSignInBean = (UserSaveSignInBean) result;
                //存储本次签到时间
                SharedPrefUtil.putString(App.applicationContext, "key_sign_in_time", SharedPrefUtil.getInt(App.applicationContext, "user_id", -1) + "," + System.currentTimeMillis());
                //签到总次数
                SharedPrefUtil.putInt(App.applicationContext, "key_sign_in_number", userSaveSignInBean.getCheckInTotal());
                //3.通知签到成功
                EventBus.getDefault().post(new SignInSucceedEvent());
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
