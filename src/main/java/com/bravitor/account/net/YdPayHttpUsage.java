/*
 * Client for the SDK server's form-encoded POST endpoints. Each public call builds a sorted
 * parameter map that starts with appID. request encodes that map into a body, appends a sign
 * computed from the map and a key, queues the start message and sends the request on a new thread.
 * The reply body or an error code reaches the caller's HttpResponseHandler on its looper. post
 * does the blocking HTTP work.
 */
package com.bravitor.account.net;

import com.bravitor.account.YDAccount;
import com.bravitor.account.activity.YdPay;
import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.u8.control.SignUtils;
import com.u8.sdk.SdkConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 支付与账号服务端接口。每个请求带 appID，并用开发者密钥签名
 */
public class YdPayHttpUsage {

    /** 表单POST到 SdkConfig.SERVER_URL 下的 path，返回应答正文 */
    public static String post(String path, String body) throws IOException {
        // SdkConfig.SERVER_URL is read on every call, so changing that field redirects all later
        // requests.
        HttpURLConnection conn = (HttpURLConnection) new URL(SdkConfig.SERVER_URL + path).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        // A User-Agent saved in preferences under user_agent replaces the default one; an empty
        // value leaves the connection's own.
        String ua = PreferenceUtils.getPrefString("user_agent", "");
        if (!ua.isEmpty()) {
            conn.setRequestProperty("User-Agent", ua);
        }
        try {
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any status other than 200 throws HttpStatusException with that code, and request
            // reports the code itself instead of -1.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException(code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // disconnect runs on success and on every exception path.
            conn.disconnect();
        }
    }

    public static void getChannelId(String appId, String key, HttpResponseHandler h) {
        request("pay/channel", params(appId), key, h);
    }

    public static void getRegistLimit(String appId, String key, HttpResponseHandler h) {
        request("pay/registLimit", params(appId), key, h);
    }

    public static void getDownloadUrl(String appId, String key, String channelId, int versionCode, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("channelId", channelId);
        p.put("versionCode", versionCode);
        request("pay/update", p, key, h);
    }

    /** 设备激活 */
    public static void initSDK(String appId, String key, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        // ext is built from YDAccount.ydActivity, so YDAccount.init must run before initSDK.
        p.put("ext", PackageUtils.buildExt(YDAccount.ydActivity));
        request("pay/init", p, key, h);
    }

    public static void orderResultQuery(String appId, String key, String orderId, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("orderId", orderId);
        request("pay/query", p, key, h);
    }

    /** 防沉迷心跳，seconds 为上报间隔（秒） */
    public static void heartBeatReport(String appId, long seconds, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        // The uid comes from the saved current account. Unlike the other calls, this one signs
        // with YdPay.DEVELOPER_KEY instead of a key from the caller.
        p.put("uid", currentUid());
        p.put("seconds", seconds);
        request("account/heartbeat", p, YdPay.DEVELOPER_KEY, h);
    }

    public static void getAllPayWay(String appId, String productNo, int price, String key, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("productNo", productNo);
        // The int price is sent as amount, the same name under which submitOrder sends its String
        // price.
        p.put("amount", price);
        request("pay/ways", p, key, h);
    }

    public static void submitOrder(String appId, String key, String orderId, String userId, String productNo,
                                   String orderName, String price, String pcode, String userpara, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("orderId", orderId);
        p.put("userId", userId);
        p.put("productNo", productNo);
        p.put("orderName", orderName);
        p.put("amount", price);
        p.put("pcode", pcode);
        // A null userpara is sent as an empty string, since String.valueOf would otherwise encode
        // the text null.
        p.put("userpara", userpara == null ? "" : userpara);
        request("pay/submit", p, key, h);
    }

    public static void onEventCreateRole(String appId, String key, String openId, String roleName, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("openId", openId);
        p.put("roleName", roleName);
        request("role/create", p, key, h);
    }

    /** 账号登录，passwdMd5 为密码的MD5 */
    public static void accountLogin(String appId, String key, String userName, String passwdMd5, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("userName", userName);
        p.put("passwd", passwdMd5);
        request("account/login", p, key, h);
    }

    public static void realName(String appId, String key, String uid, String name, String idNumber, HttpResponseHandler h) {
        Map<String, Object> p = params(appId);
        p.put("uid", uid);
        p.put("name", name);
        p.put("idNumber", idNumber);
        request("account/realname", p, key, h);
    }

    private static Map<String, Object> params(String appId) {
        // TreeMap keeps keys in sorted String order, so the body lists fields in that order; for
        // getAllPayWay that is amount, appID, productNo. mapToString is given the same sorted map.
        Map<String, Object> p = new TreeMap<String, Object>();
        p.put("appID", appId);
        return p;
    }

    private static String currentUid() {
        try {
            // Returns an empty uid when no account is saved or the saved value is not valid JSON.
            return new JSONObject(PreferenceUtils.getPrefString("cur_account", "{}")).optString("uid");
        } catch (Exception e) {
            return "";
        }
    }

    private static void request(final String path, Map<String, Object> params, String key, final HttpResponseHandler h) {
        final StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Values are URL-encoded as UTF-8 and every pair ends with &, so sign can be
                // appended last; for example, appID 1001 and orderId a b give
                // appID=1001&orderId=a+b&sign=…
                body.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8")).append('&');
            }
        } catch (IOException e) {
            // An encoding failure is rethrown unchecked on the caller's thread, before any message
            // is sent.
            throw new IllegalStateException(e);
        }
        // The sign is computed over the unencoded parameter map, not over the encoded body, and
        // the sign field itself is not part of that map.
        body.append("sign=").append(SignUtils.getSign16(PackageUtils.mapToString(params), key));
        // Start is queued on the caller's thread before the worker thread exists, so onStart runs
        // ahead of the result.
        h.sendStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    h.sendSuccess(post(path, body.toString()));
                } catch (HttpStatusException e) {
                    h.sendFailure(e.code);
                } catch (IOException e) {
                    // Network errors that have no HTTP status are reported as -1.
                    h.sendFailure(-1);
                }
            }
        }).start();
    }

    private static class HttpStatusException extends IOException {
        final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
