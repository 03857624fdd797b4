/*
 * Shows a month calendar of daily sign-ins. requestData records the sign-in through
 * SaveSignInDataUtils and loads the shown month, whose total comes back from
 * OkHttpTools.getSaveSignIn. The month arrows move the calendar and load again, and a
 * SignInSucceedEvent also triggers a reload. Whether today's cell is marked depends only on the
 * "key_sign_in_time" preference, which is read each time that cell is drawn.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.SignInSucceedEvent;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.UserSaveSignInBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SaveSignInDataUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.signIn.CalendarCell;
import com.soldato.myapplication.widget.signIn.MyCalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Daily sign-in: signs in for today (once a day), shows the month calendar with today marked
 * when signed, and the month's sign-in total from v4.1/user/getsignin.
 */
public class SignInDetailsActivity extends BanWaiActivity implements View.OnClickListener {

    private MyCalendarView calendarView;
    private TextView tvMonth;
    private TextView tvSignInTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BanWaiActivity's registersEvents returns false, so the screen registers itself. This
        // runs after super.onCreate has already called processingLogic and requestData.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here first is harmless, because the base class only unregisters when the
        // screen is still registered.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignInSucceedEvent event) {
        loadMonth();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_sign_in_details;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        calendarView = findViewById(R.id.calendar_view);
        tvMonth = findViewById(R.id.tv_month);
        tvSignInTotal = findViewById(R.id.tv_sign_in_total);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_last_month).setOnClickListener(this);
        findViewById(R.id.iv_next_month).setOnClickListener(this);
        calendarView.setOnDrawCellListener(new MyCalendarView.OnDrawCellListener() {
            @Override
            public CalendarCell onDrawCell(int year, int month, int day, int column) {
                // Only today's cell changes, and only when the stored sign-in belongs to this user
                // and today; every other cell keeps the calendar's default look.
                if (calendarView.isToday(year, month, day) && isSignedToday()) {
                    return new CalendarCell(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.white), "签");
                }
                return calendarView.defaultReturnCell(year, month, day);
            }
        });
    }

    @Override
    protected void requestData() {
        new SaveSignInDataUtils().save();
        loadMonth();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_last_month:
                // Moving the month first means loadMonth reads the new year and month from the
                // calendar.
                calendarView.backMonth();
                loadMonth();
                break;
            case R.id.iv_next_month:
                calendarView.nextMonth();
                loadMonth();
                break;
        }
    }

    /**
     * "key_sign_in_time" holds "userId,millis" of the last sign-in.
     */
    private boolean isSignedToday() {
        String signInTime = SharedPrefUtil.getString(App.applicationContext, "key_sign_in_time", "");
        if (TextUtils.isEmpty(signInTime)) {
            return false;
        }
        // For a stored value "42,<millis>", split gives the id and the time. A value without a
        // comma, or an id that differs from the current "user_id" (which falls back to -1), counts
        // as not signed.
        String[] split = signInTime.split(",");
        if (split.length < 2 || !split[0].equals(String.valueOf(SharedPrefUtil.getInt(this, "user_id", -1)))) {
            return false;
        }
        // Both times are formatted as year-month-day in the device's time zone, so any moment
        // earlier on the same calendar day counts, and midnight starts a new day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(new Date()).equals(format.format(new Date(Long.parseLong(split[1]))));
    }

    private void loadMonth() {
        // The request key is the year, a dash and the two-digit month: year y with month 3 gives
        // "y-03". The title shows the same month without padding.
        final String dateMonth = String.format(Locale.CHINA, "%d-%02d", calendarView.getYear(), calendarView.getMonth());
        tvMonth.setText(String.format(Locale.CHINA, "%d年%d月", calendarView.getYear(), calendarView.getMonth()));
        OkHttpTools.getSaveSignIn(dateMonth, new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                tvSignInTotal.setText("本月已签到" + ((UserSaveSignInBean) result).getCheckInTotal() + "天");
                // The calendar is redrawn on every outcome so today's mark follows the preference;
                // a failure only clears the total.
                calendarView.refresh();
            }

            @Override
            public void onError() {
                tvSignInTotal.setText("");
                calendarView.refresh();
            }

            @Override
            public void onFailed() {
                tvSignInTotal.setText("");
                calendarView.refresh();
            }
        });
    }
}
