/*
 * Immutable pair of callback id and method name that JsBridge reads when building its script; the
 * constructor is private, so instances come only from createCallbackInvoke.
 */
package com.bravitor.account.jsbridge;

/**
 * 一次 Java 到页面的调用：回调号与方法名
 */
public class TransactInfo {
    private final long callbackId;
    private final String method;

    private TransactInfo(long callbackId, String method) {
        this.callbackId = callbackId;
        this.method = method;
    }

    public static TransactInfo createCallbackInvoke(long callbackId, String method) {
        return new TransactInfo(callbackId, method);
    }

    public long getCallbackId() {
        return callbackId;
    }

    public String getMethod() {
        return method;
    }
}
