/*
 * Calls a page's JsBridge.onCallback function in a WebView from any thread by posting
 * evaluateJavascript to the main looper.
 */
package com.bravitor.account.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * 绑定到 WebView：在主线程调用页面的 JsBridge.onCallback(callbackId, method, value)
 */
public class JsBridge {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    public void dispatchServerCallback(TransactInfo transactInfo, Marshallable marshallable) {
        // The method name goes inside single quotes and the marshalled value is inserted as raw
        // script, so toMarshalling must return a valid JavaScript expression.
        final String script = "JsBridge.onCallback(" + transactInfo.getCallbackId() + ",'"
                + transactInfo.getMethod() + "'," + marshallable.toMarshalling() + ")";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
