/*
 * Copies the "resultStatus" and "result" entries from a raw result map into two fields.
 */
package com.soldato.myapplication.ali;

import java.util.Map;

/**
 * Reads the map that Alipay's PayTask.payV2 returns. resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // With a null map both fields stay null.
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null, so callers should compare values null-safely.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
