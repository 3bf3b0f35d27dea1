/*
 * Checks that ServerCallback.invoke turns a method name and a value into a JsBridge.onCallback
 * call carrying the callback id, evaluated in the WebView.
 */
package com.bravitor.account.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerCallbackTest {

    @Test
    public void invokeCallsThePagesJavaScriptWithIdMethodAndValue() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ServerCallback callback = new ServerCallback(new JsBridge(webView), 42);
        // The call comes from a worker thread; the test idles the main looper before checking, so
        // work posted there runs first.
        Thread worker = new Thread(() -> callback.invoke("onResult", new MarshallableString("ok")));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JsBridge.onCallback(42,'onResult','ok')", shadowOf(webView).getLastEvaluatedJavascript());
        // Object values are inserted as raw JSON, without quotes.
        callback.invoke("onData", new MarshallableObject("{\"n\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JsBridge.onCallback(42,'onData',{\"n\":1})", shadowOf(webView).getLastEvaluatedJavascript());
        // String values are single-quoted, with quote, backslash, carriage return and newline
        // escaped: it's becomes it\'s and C:\pay becomes C:\\pay.
        callback.invoke("onResult", new MarshallableString("it's C:\\pay\r\nok"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JsBridge.onCallback(42,'onResult','it\\'s C:\\\\pay\\r\\nok')", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
