/*
 * A started (not bound) service that polls the splash endpoint every 10 seconds, beginning 10
 * seconds after each start command. On the first successful response it either stores the returned
 * user and initializes the messaging and push utilities, or, for the two suspension codes, raises
 * the global suspension flag and posts an event. After that it cancels its own timer and task, so
 * polling continues only while requests end in error or failure. onDestroy also stops the timer.
 */
package com.soldato.myapplication.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.soldato.myapplication.beans.eventbus_bean.SuspendAnAccountEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.JPushUitl;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SaveUserBeanUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class NetService extends Service {

    private Timer timer;
    private Task task;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only. Clients cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command cancels any earlier Timer and creates another.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new Task();
        // The first run comes after 10000 ms, and later runs repeat every 10000 ms until
        // cancelled.
        timer.schedule(task,
                10000,
                10000);
        return super.onStartCommand(intent, flags, startId);
    }

    public class Task extends TimerTask {

        @Override
        public void run() {
            OkHttpTools.splash(new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    SplashBean splashBean = (SplashBean) response;
                    // An empty user code is the normal case. Any other code besides the two
                    // checked below leaves state untouched but still stops the polling.
                    if (TextUtils.isEmpty(splashBean.getUser().getCode())) {//正常情况
                        SaveUserBeanUtils.save(getApplicationContext(), splashBean.getUser());
                        RongCloudUtil.init();
                        JPushUitl.init();
                    } else {
                        if (TextUtils.equals(splashBean.getUser().getCode(), "10602")//如果封号
                                || TextUtils.equals(splashBean.getUser().getCode(), "10605")) {
                            StaticConstant.suspendAnAccount = true;
                            EventBus.getDefault().post(new SuspendAnAccountEvent());
                        }
                    }
                    // Both the timer and the task are cleared after any successful response,
                    // whatever the code was. The empty onError and onFailed handlers leave the
                    // timer running, so the next tick retries.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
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
}
