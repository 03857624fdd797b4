// Stand-in for the Alipay SDK (not served by any registry here): billing is not rebuilt, so every payment answers "not paid" (resultStatus 6001, cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String NOT_PAID = "6001";
    private static final String MEMO = "支付未完成";

    public PayTask(Activity activity) {
    }

    /** Keys resultStatus, result and memo, as the SDK returns them. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", NOT_PAID);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + NOT_PAID + "};memo={" + MEMO + "};result={}";
    }
}
