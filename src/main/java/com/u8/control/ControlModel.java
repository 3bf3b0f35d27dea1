/*
 * Runs each server request on a new background thread and hands the reply back on the main thread.
 * getRequest and toLogin share one path: YdPayHttpUsage.post, then deliver, which parses the reply
 * and calls onSuccess with its content when statusCode is 200 and onFail otherwise. Transport
 * errors and unparsable replies are turned by error into the same statusCode/statusInfo/message
 * shape, so onFail always receives a JSON object.
 */
package com.u8.control;

import android.os.Handler;
import android.os.Looper;

import com.bravitor.account.net.YdPayHttpUsage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向SDK服务端发表单POST请求，应答在主线程回调
 */
public class ControlModel {
    private static ControlModel instance;
    /**
     * The handler is bound to the main looper, so callbacks run on the main thread whichever
     * thread delivers.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that threads racing on first use share one instance.
     */
    public static synchronized ControlModel getInstance() {
        if (instance == null) {
            instance = new ControlModel();
        }
        return instance;
    }

    public void getRequest(final String action, final String postContent, final RequestCallback callback) {
        // Starts one unpooled thread per call, so replies can arrive in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    reply = YdPayHttpUsage.post(action, postContent);
                } catch (Exception e) {
                    // A thrown exception becomes statusCode -1; a null message is written as
                    // "null".
                    reply = error(-1, String.valueOf(e.getMessage()));
                }
                deliver(reply, callback);
            }
        }).start();
    }

    /** 登录上报，与 getRequest 同一通道 */
    public void toLogin(String action, String postContent, RequestCallback callback) {
        getRequest(action, postContent, callback);
    }

    private void deliver(final String reply, final RequestCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(reply);
                    // optInt gives 0 for a missing or non-numeric statusCode, which falls through
                    // to onFail.
                    if (obj.optInt("statusCode") == 200) {
                        // optString gives "" when content is absent.
                        callback.onSuccess(obj.optString("content"));
                        return;
                    }
                } catch (JSONException e) {
                    // Non-JSON text, such as an HTML error page, is wrapped as statusCode -2 with
                    // the raw text as its info.
                    callback.onFail(error(-2, reply));
                    return;
                }
                // Valid JSON with any other statusCode goes to onFail unchanged.
                callback.onFail(reply);
            }
        });
    }

    private static String error(int code, String info) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("statusCode", code);
            obj.put("statusInfo", info);
            obj.put("message", info);
        } catch (JSONException ignored) {
        }
        return obj.toString();
    }
}
