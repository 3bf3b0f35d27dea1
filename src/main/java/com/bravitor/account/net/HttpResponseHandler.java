/*
 * Turns results from background request threads into messages on the given looper, so that a
 * subclass's onStart, onSuccess and onFailure run there. YdPayHttpUsage calls the package-private
 * send methods: start first, then success or failure.
 */
package com.bravitor.account.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 网络请求结果，在构造时给定的 Looper 线程上回调
 */
public abstract class HttpResponseHandler extends Handler {
    private static final int MSG_START = 0;
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_FAILURE = 2;

    public HttpResponseHandler(Looper looper) {
        super(looper);
    }

    public abstract void onStart();

    /** 整个应答 */
    public abstract void onSuccess(String content);

    /** HTTP 状态码，网络异常为 -1 */
    public abstract void onFailure(int errorCode);

    void sendStart() {
        sendEmptyMessage(MSG_START);
    }

    void sendSuccess(String content) {
        obtainMessage(MSG_SUCCESS, content).sendToTarget();
    }

    void sendFailure(int errorCode) {
        // The error code travels in arg1 and the object slot stays empty; handleMessage reads it
        // back from arg1.
        obtainMessage(MSG_FAILURE, errorCode, 0).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                onStart();
                break;
            case MSG_SUCCESS:
                onSuccess((String) msg.obj);
                break;
            case MSG_FAILURE:
                onFailure(msg.arg1);
                break;
            // Unknown message codes are ignored.
            default:
                break;
        }
    }
}
