/*
 * Holds the resultStatus and result entries of a raw payment result map as strings.
 */
package com.bravitor.account.util;

import java.util.Map;

/**
 * 支付结果：resultStatus、result、memo
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, ?> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Missing keys stay null and other values become strings through String.valueOf; a null
        // map leaves both fields null.
        resultStatus = rawResult.get("resultStatus") == null ? null : String.valueOf(rawResult.get("resultStatus"));
        result = rawResult.get("result") == null ? null : String.valueOf(rawResult.get("result"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
