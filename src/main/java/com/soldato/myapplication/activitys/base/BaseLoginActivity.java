/*
 * Closes this screen on the main thread when a FinishLoginEvent arrives on the event bus, so
 * login-flow screens that extend it close together.
 */
package com.soldato.myapplication.activitys.base;

import com.soldato.myapplication.beans.eventbus_bean.FinishLoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseLoginActivity extends BaseAppCompatActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishLoginEvent event) {
        finish();
    }
}
