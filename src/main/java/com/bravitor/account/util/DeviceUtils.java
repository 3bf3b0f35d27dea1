/*
 * Stores the browser user agent in preferences and makes random device identifiers.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.webkit.WebSettings;

import java.util.UUID;

public class DeviceUtils {
    /** 保存浏览器UA，网络请求带上 */
    public static void saveUa(Context context) {
        String ua;
        try {
            ua = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // When the WebView user agent can't be read, the JVM's http.agent property is used, or
            // "" if that is unset.
            ua = System.getProperty("http.agent", "");
        }
        PreferenceUtils.setPrefString("user_agent", ua == null ? "" : ua);
    }

    public static String getDeviceUUID() {
        // Each call gives a new random UUID, so the value stays the same only if the caller keeps
        // it.
        return UUID.randomUUID().toString();
    }
}
