/*
 * Stand-in for the SDK's own server (not to be had here): a small HTTP server on loopback that
 * answers every path ControlModel and YdPayHttpUsage call, computing each reply from the request
 * (its app, signature, order numbers, amounts and names). Tests and the example start it and
 * point SdkConfig.SERVER_URL at url(). Payments stay unpaid and heartbeats keep going unless the
 * caller's own call (markPaid, stopHeartbeat, refusePayWays) says otherwise; a real-name ends
 * a 463 or 465 heartbeat stop.
 */
package com.bravitor.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkServerStub {
    /** antiHeartTime the server hands out, in seconds */
    public static final int HEART_SECONDS = 30;

    private final HttpServer server;
    private final Map<String, String> appKeys = new ConcurrentHashMap<String, String>();
    private final Map<String, String> appChannels = new ConcurrentHashMap<String, String>();
    private final Map<String, Account> accountsByName = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> accountsByUid = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> accountsByOpenUser = new ConcurrentHashMap<String, Account>();
    private final Map<String, Integer> orderStatus = new ConcurrentHashMap<String, Integer>();
    private final Map<String, Integer> orderAmount = new ConcurrentHashMap<String, Integer>();
    private final Map<String, JSONObject> heartbeatStops = new ConcurrentHashMap<String, JSONObject>();
    private final List<String[]> requests = Collections.synchronizedList(new ArrayList<String[]>());
    private final AtomicInteger counter = new AtomicInteger();
    private volatile int latestVersion;
    private volatile int updateSwitch;
    private volatile String updateDesc = "";
    private volatile int registLimit;
    private volatile JSONObject payWaysRefusal;

    private static class Account {
        String uid, userName, password, openId, tel = "", birthday = "";
        int age, authState;
    }

    private SdkServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        });
    }

    public static SdkServerStub start() throws IOException {
        SdkServerStub stub = new SdkServerStub();
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addApp(String appId, String key) {
        appKeys.put(appId, key);
    }

    public void setChannel(String appId, String channel) {
        appChannels.put(appId, channel);
    }

    public void setRegistLimit(int oneRegisterSwitch) {
        registLimit = oneRegisterSwitch;
    }

    /** A version newer than the app's makes pay/update offer it; switch 1 is a forced update. */
    public void setUpdate(int version, int updateSwitch, String desc) {
        this.latestVersion = version;
        this.updateSwitch = updateSwitch;
        this.updateDesc = desc;
    }

    /** An account of the account system; returns its uid. */
    public String addAccount(String userName, String password) {
        Account a = new Account();
        a.uid = String.valueOf(100000 + counter.incrementAndGet());
        a.userName = userName;
        a.password = password;
        a.openId = md5("open" + a.uid).substring(0, 16);
        accountsByName.put(userName, a);
        accountsByUid.put(a.uid, a);
        return a.uid;
    }

    /** status 1 paid, 2 failed, 0 unpaid */
    public void markPaid(String orderId, int status) {
        orderStatus.put(orderId, status);
    }

    public void stopHeartbeat(String uid, int code, String message) {
        heartbeatStops.put(uid, error(code, message));
    }

    public void refusePayWays(int code, String info) {
        payWaysRefusal = error(code, info);
    }

    /** The decoded form fields of every request to path, oldest first. */
    public List<Map<String, String>> requests(String path) {
        List<Map<String, String>> out = new ArrayList<Map<String, String>>();
        synchronized (requests) {
            for (String[] r : requests) {
                if (r[0].equals(path)) {
                    out.add(parseForm(r[1]));
                }
            }
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            send(exchange, 200, "application/vnd.android.package-archive", apk(path));
            return;
        }
        String body = readAll(exchange.getRequestBody());
        requests.add(new String[]{path, body});
        Map<String, String> p = parseForm(body);
        JSONObject reply = answer(path, p);
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes("UTF-8"));
    }

    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        if (path.equals("user/verify")) {
            return verifyToken(p.get("token"));
        }
        String key = appKeys.get(p.get("appID"));
        if (key == null) {
            return error(403, "unknown app " + p.get("appID"));
        }
        if (!signed(p, key)) {
            return error(401, "sign error");
        }
        switch (path) {
            case "device/active":
            case "pay/init":
            case "role/create":
                return ok(new JSONObject().put("appID", p.get("appID")));
            case "pay/order":
                return order(new JSONObject(p.get("json")));
            case "user/reportLogin":
                return reportLogin(p);
            case "role/event":
                return p.containsKey("actionType") && p.containsKey("roleId")
                        ? ok(new JSONObject().put("roleId", p.get("roleId"))) : error(400, "missing role fields");
            case "pay/channel":
                String channel = appChannels.get(p.get("appID"));
                return ok(new JSONObject().put("channelId", channel == null ? "" : channel));
            case "pay/registLimit":
                return ok(new JSONObject().put("oneRegisterSwitch", registLimit));
            case "pay/update":
                return update(Integer.parseInt(p.get("versionCode")));
            case "pay/ways":
                return payWays(Integer.parseInt(p.get("amount")));
            case "pay/submit":
                return submit(p);
            case "pay/query":
                return query(p.get("orderId"));
            case "account/login":
                return accountLogin(p.get("userName"), p.get("passwd"));
            case "account/realname":
                return realName(p.get("uid"), p.get("name"), p.get("idNumber"));
            case "account/heartbeat":
                JSONObject stop = heartbeatStops.get(p.get("uid"));
                return stop != null ? stop : ok(new JSONObject().put("antiHeartTime", HEART_SECONDS));
            default:
                return error(404, "no such path " + path);
        }
    }

    private JSONObject verifyToken(String token) throws JSONException {
        try {
            String decoded = new String(java.util.Base64.getDecoder().decode(token), "UTF-8");
            String[] parts = decoded.split(":");
            if (parts.length == 2 && !parts[0].isEmpty()) {
                return ok(new JSONObject().put("openUserId", parts[0]).put("nickName", parts[1]));
            }
        } catch (Exception ignored) {
        }
        return error(401, "token invalid");
    }

    private JSONObject order(JSONObject json) throws JSONException {
        String cpOrderNo = json.optString("orderNo");
        int amount = json.optInt("amount");
        if (cpOrderNo.isEmpty() || amount <= 0) {
            return error(400, "orderNo and amount are required");
        }
        String orderNo = "YD" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new java.util.Date())
                + counter.incrementAndGet();
        orderAmount.put(orderNo, amount);
        return ok(new JSONObject().put("orderNo", orderNo).put("notifyUrl", url() + "pay/notify")
                .put("cpOrderNo", cpOrderNo).put("amount", amount));
    }

    private JSONObject reportLogin(Map<String, String> p) throws JSONException {
        String openUserId = p.get("openUserId");
        if (openUserId == null || openUserId.isEmpty()) {
            return error(400, "openUserId is required");
        }
        Account a = accountsByOpenUser.get(openUserId);
        if (a == null) {
            String uid = String.valueOf(100000 + counter.incrementAndGet());
            String userName = "yd" + uid;
            addAccount(userName, userName.substring(userName.length() - 6));
            a = accountsByName.get(userName);
            accountsByOpenUser.put(openUserId, a);
        }
        return ok(new JSONObject().put("uid", a.uid).put("userName", a.userName).put("openId", a.openId)
                .put("authState", a.authState).put("age", a.age).put("birthday", a.birthday)
                .put("token", md5(a.uid + System.nanoTime())));
    }

    private JSONObject update(int versionCode) throws JSONException {
        if (latestVersion <= versionCode) {
            return error(304, "already the latest version");
        }
        return ok(new JSONObject().put("updateUrl", url() + "files/game-" + latestVersion + ".apk")
                .put("version", latestVersion).put("updateSwitch", updateSwitch).put("versionDesc", updateDesc));
    }

    private JSONObject payWays(int amount) throws JSONException {
        if (payWaysRefusal != null) {
            return payWaysRefusal;
        }
        if (amount <= 0) {
            return error(400, "amount must be positive");
        }
        JSONArray ways = new JSONArray()
                .put(new JSONObject().put("pcode", "Z").put("name", "支付宝"))
                .put(new JSONObject().put("pcode", "W").put("name", "微信"))
                .put(new JSONObject().put("pcode", "B").put("name", "银联"));
        return new JSONObject().put("statusCode", 200).put("amount", amount).put("content", ways.toString());
    }

    private JSONObject submit(Map<String, String> p) throws JSONException {
        String orderId = p.get("orderId");
        String pcode = p.get("pcode");
        int amount = Integer.parseInt(p.get("amount"));
        orderStatus.putIfAbsent(orderId, 0);
        orderAmount.put(orderId, amount);
        JSONObject r = new JSONObject().put("statusCode", 200).put("orderId", orderId);
        if ("Z".equals(pcode)) {
            return r.put("pay_channel", "ALI").put("payWay", "Z").put("wapOrApp", "APP")
                    .put("reqParam", "app_id=" + p.get("appID") + "&out_trade_no=" + orderId
                            + "&total_amount=" + amount / 100 + "." + String.format("%02d", amount % 100)
                            + "&subject=" + p.get("orderName"));
        } else if ("B".equals(pcode)) {
            return r.put("pay_channel", "UNION").put("payWay", "B").put("wapOrApp", "WAP")
                    .put("url", url() + "cashier/bank?order=" + orderId);
        } else if ("W".equals(pcode)) {
            return r.put("pay_channel", "WX").put("payWay", "W").put("wapOrApp", "WXWAP")
                    .put("url", url() + "cashier/wx?order=" + orderId);
        }
        return error(400, "unsupported pay way " + pcode);
    }

    private JSONObject query(String orderId) throws JSONException {
        Integer status = orderStatus.get(orderId);
        Integer amount = orderAmount.get(orderId);
        JSONObject order = new JSONObject().put("outTradeNo", orderId).put("status", status == null ? 0 : status)
                .put("amount", amount == null ? 0 : amount).put("needCallBall", 1);
        return new JSONObject().put("statusCode", 200).put("orders", new JSONArray().put(order));
    }

    private JSONObject accountLogin(String userName, String passwdMd5) throws JSONException {
        Account a = userName == null ? null : accountsByName.get(userName);
        if (a == null || !md5(a.password).equals(passwdMd5)) {
            return error(402, "账号或密码错误");
        }
        return ok(new JSONObject().put("uid", a.uid).put("userName", a.userName).put("tel", a.tel)
                .put("token", md5(a.uid + System.nanoTime())).put("age", a.age).put("antiAddictionSwitch", 1));
    }

    private JSONObject realName(String uid, String name, String idNumber) throws JSONException {
        Account a = uid == null ? null : accountsByUid.get(uid);
        if (a == null) {
            return error(404, "账号不存在");
        }
        if (name == null || name.trim().isEmpty() || idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return error(400, "身份证号码有误");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(idNumber.substring(6, 14)));
        } catch (java.text.ParseException e) {
            return error(400, "身份证号码有误");
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        a.age = age;
        a.authState = 1;
        a.birthday = idNumber.substring(6, 14);
        JSONObject stop = heartbeatStops.get(a.uid);
        if (stop != null && (stop.getInt("statusCode") == 463 || stop.getInt("statusCode") == 465)) {
            heartbeatStops.remove(a.uid);
        }
        return ok(new JSONObject().put("age", age).put("birthday", a.birthday).put("authState", 1));
    }

    private static boolean signed(Map<String, String> p, String key) {
        String sign = p.get("sign");
        if (sign == null) {
            return false;
        }
        StringBuilder base = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("sign")) {
                base.append(base.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        String full = md5(base + key);
        return sign.equals(sign.length() == 16 ? full.substring(8, 24) : full);
    }

    private static JSONObject ok(JSONObject content) throws JSONException {
        return new JSONObject().put("statusCode", 200).put("statusInfo", "ok").put("content", content);
    }

    private static JSONObject error(int code, String info) {
        try {
            return new JSONObject().put("statusCode", code).put("statusInfo", info).put("message", info);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> out = new TreeMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            try {
                out.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /**
     * Unlike an update server that holds a real package, this one builds 64 KiB from the MD5 hex
     * of the path, each byte XORed with its index. The same path always yields the same bytes, but
     * they are not a zip archive, so a download served under the APK content type gives nothing
     * Android can install.
     */
    private static byte[] apk(String path) {
        byte[] data = new byte[64 * 1024];
        byte[] seed = md5(path).getBytes();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (seed[i % seed.length] ^ i);
        }
        return data;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
