/*
 * Runs an Alipay SDK payment for a prepared order string and reacts to the result. payV2 starts a
 * worker thread that calls PayTask.payV2 and sends the result map to mHandler as an SDK_PAY_FLAG
 * message. The handler wraps the map in PayResult and shows a toast. On success it also restarts
 * MainActivity as a fresh task. getInstance keeps one instance for the latest Activity, so results
 * are shown against that Activity.
 */
package com.soldato.myapplication.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.ali.PayResult;

import java.util.Map;


public class PayUtils {
    static final private int SDK_AUTH_FLAG                 = 2;
    /**
     * The only what-code handleMessage acts on; any other value falls to default and is ignored.
     */
    static final private int SDK_PAY_FLAG                  = 1;

    static private PayUtils utils;
    /**
     * The Activity given to getInstance; PayTask, the toasts and the MainActivity restart all use
     * it.
     */
    private final  Activity context;

    private PayUtils(Activity context) {
        this.context = context;
    }

    /**
     * Shared instance bound to the latest Activity passed. A call with another Activity replaces
     * it with a new instance bound to that Activity.
     */
    public static PayUtils getInstance(Activity context) {
        // Compared by reference, so an Activity recreated after a rotation gets a new PayUtils
        // bound to the new object.
        if (utils == null || utils.context != context) {
            utils = new PayUtils(context);
        }
        return utils;
    }

    /**
     * Returns at once; orderInfo reaches PayTask unchanged, and the outcome arrives later through
     * mHandler.
     */
    public void payV2(final String orderInfo) {
        Runnable      payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // obj carries the raw result map, which handleMessage casts back to Map<String,
                // String>, so both sides must agree on that type.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with no Looper, the Handler binds to the thread that constructs this PayUtils, so
     * handleMessage, with its toasts and startActivity, runs there rather than on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals tolerates null, so a missing status goes to the failure
                    // branch like any other non-9000 value.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(context, "支付成功");
                        Intent intent = new Intent(context, MainActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the task first, so
                        // MainActivity ends up alone and the payment screens are gone.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast(context, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
