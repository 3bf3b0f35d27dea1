/*
 * Robolectric tests of BraviTorSDK running against the test server that SdkTestSupport starts.
 * They cover init and device activation, login and saving the account, order and pay, role events,
 * logout, lifecycle forwarding and ext info. Callbacks are collected in heard, and what reaches
 * the El layer is read back from ElManager's log lines. Assertions check recorded server requests,
 * saved preferences and files, toasts and those log lines. Asynchronous steps are waited on with
 * await, which runs the main looper between checks.
 */
package com.bravitor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.bravitor.account.util.PreferenceUtils;
import com.el.sdk.management.ElManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BraviTorSDKTest extends SdkTestSupport {
    /**
     * Holds callback events in arrival order: "init:…", "login:…", "logout", "switch".
     */
    private final List<String> heard = new ArrayList<String>();

    /**
     * Each callback only appends to heard, so tests can assert both which callbacks fired and in
     * what order.
     */
    private final YDCallBack callBack = new YDCallBack() {
        @Override
        public void onInitResult(String result) {
            heard.add("init:" + result);
        }

        @Override
        public void onLoginResult(String result) {
            heard.add("login:" + result);
        }

        @Override
        public void onLogout() {
            heard.add("logout");
        }

        @Override
        public void onSwitchAccount() {
            heard.add("switch");
        }
    };

    /**
     * Collects messages logged under ElManager.TAG that start with prefix, e.g. "SDKpay" or
     * "onPause"; they show what the SDK passed on to El.
     */
    private static List<String> elLog(String prefix) {
        List<String> out = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ElManager.TAG)) {
            if (item.msg.startsWith(prefix)) {
                out.add(item.msg);
            }
        }
        return out;
    }

    /**
     * Waits for two entries, the init answer and the login answer; a refused login never reaches
     * two, so await fails after 10 s.
     */
    private void initAndLogin() throws Exception {
        BraviTorSDK.getInstance().initSDK(game, callBack);
        BraviTorSDK.getInstance().login();
        await(() -> heard.size() == 2);
    }

    /**
     * Activation must happen once: the second initSDK, made after is_device_active is set, may
     * send no second device/active request.
     */
    @Test
    public void initActivatesTheDeviceOnceAndAnswersInitSuccess() throws Exception {
        BraviTorSDK.getInstance().initSDK(game, callBack);
        // This is checked before the looper runs, so the init answer is delivered synchronously.
        assertEquals("init:init success", heard.get(0));
        await(() -> PreferenceUtils.getPrefBoolean("is_device_active", false));
        BraviTorSDK.getInstance().initSDK(game, callBack);
        // With no request expected there is nothing to await, so a short sleep gives a stray
        // request time to arrive.
        Thread.sleep(200);
        assertEquals(1, server.requests("device/active").size());
    }

    @Test
    public void loginVerifiesReportsAndSavesTheAccount() throws Exception {
        initAndLogin();
        // Strips the "login:" prefix; key is the account name.
        JSONObject login = new JSONObject(heard.get(1).substring("login:".length()));
        String userName = login.getString("key");
        // The key has at least six characters because the saved password is the MD5 of its last
        // six; a key ending in 123456 stores md5("123456").
        assertTrue(userName.length() >= 6);
        assertEquals(1, server.requests("user/verify").size());
        assertEquals(1, server.requests("user/reportLogin").size());
        JSONObject saved = new JSONObject(PreferenceUtils.getPrefString("cur_account", "{}"));
        assertEquals(login.getString("uid"), saved.getString("uid"));
        assertEquals(com.bravitor.account.util.security.MD5Utils.md5(userName.substring(userName.length() - 6)),
                saved.getString("passwd"));
        // account_password and the y_uid file under yd_user are both JSON objects keyed by the
        // uid.
        assertTrue(new JSONObject(PreferenceUtils.getPrefString("account_password", "{}")).has(login.getString("uid")));
        String file = com.bravitor.account.util.UserInfoUtils.readTxtFile(game, "y_uid");
        assertTrue(new JSONObject(file).has(login.getString("uid")));
    }

    @Test
    public void loginBeforeInitIsRefused() throws Exception {
        // Forces the not-initialised state directly; login must then send no verify request, and
        // the sleep gives one time to show up.
        BraviTorSDK.getInstance().isInit = false;
        BraviTorSDK.getInstance().login();
        Thread.sleep(100);
        assertTrue(server.requests("user/verify").isEmpty());
    }

    @Test
    public void payAsksTheOrderAndCallsElPayInYuanWithTheRole() throws Exception {
        initAndLogin();
        // Role facts come first so that the order and the El pay can carry zone 3 and role r9.
        BraviTorSDK.getInstance().onEventCreateRole("{\"type\":\"createRole\",\"zoneid\":3,\"zonename\":\"S3\","
                + "\"roleid\":\"r9\",\"rolename\":\"hero\",\"rolelevel\":5,\"vip\":1,\"gender\":\"女\",\"power\":77}");
        BraviTorSDK.getInstance().submitUserInfor("{\"type\":\"enterServer\",\"zoneid\":3,\"zonename\":\"S3\","
                + "\"roleid\":\"r9\",\"rolename\":\"hero\",\"rolelevel\":\"5\",\"vip\":\"1\",\"partyname\":\"p\","
                + "\"balancenum\":\"0\",\"power\":\"77\"}");
        // For 600 fen, El gets money=6.0 in yuan; the trailing space in the check keeps 6.00 or
        // 6.05 from matching.
        BraviTorSDK.getInstance().pay("cp-1", "60 gems", "u1", "gem60", 600, "extra");
        await(() -> !elLog("SDKpay").isEmpty());
        String pay = elLog("SDKpay").get(0);
        assertTrue(pay, pay.contains("money=6.0 "));
        assertTrue(pay, pay.contains("product_name=60 gems"));
        assertTrue(pay, pay.contains("role_id=r9") && pay.contains("server_id=3"));
        // The SDK's own order number is YD followed by digits, not the cp-1 the game passed.
        assertTrue(pay, pay.matches(".*cp_order_no=YD\\d+ .*"));
        // Pulls zoneId out of the order request's json parameter; it comes from zoneid 3 in the
        // role calls.
        assertEquals("3", server.requests("pay/order").get(0).get("json").replaceAll(".*\"zoneId\":(\\d+).*", "$1"));
        // 1999 fen checks two-decimal yuan, 19.99.
        BraviTorSDK.getInstance().pay("cp-3", "gems", "u1", "gem", 1999, "");
        await(() -> elLog("SDKpay").size() == 2);
        assertTrue(elLog("SDKpay").get(1), elLog("SDKpay").get(1).contains("money=19.99 "));
    }

    @Test
    public void loginAndRoleEventKeepAnOperatorNameWithAmpersandWhole() throws Exception {
        // An operator name containing & is the case checked: login must still answer, and the role
        // event's ext must still read "AT&T".
        shadowOf(game.getSystemService(TelephonyManager.class)).setNetworkOperatorName("AT&T");
        initAndLogin();
        assertTrue(heard.get(1), heard.get(1).startsWith("login:"));
        BraviTorSDK.getInstance().onEventCreateRole("{\"type\":\"1\",\"gender\":\"男\",\"zoneid\":1,\"zonename\":\"S1\","
                + "\"roleid\":\"r1\",\"rolename\":\"hero\",\"rolelevel\":1,\"vip\":0,\"power\":1}");
        await(() -> server.requests("role/event").size() == 1);
        // ext arrives as one JSON parameter, and the operatorName inside it must be the whole
        // "AT&T".
        assertEquals("AT&T", new JSONObject(server.requests("role/event").get(0).get("ext")).getString("operatorName"));
    }

    @Test
    public void orderRefusalShowsItsCodeAndInfo() throws Exception {
        initAndLogin();
        // With amount 0 the server refuses the order with 400, and the toast shows that code and
        // the server's message.
        BraviTorSDK.getInstance().pay("cp-2", "gems", "u1", "gem", 0, "");
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("下单异常 错误码:400  错误信息:orderNo and amount are required",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedVerifyOrLoginReportShowsItsCodeAndMessage() throws Exception {
        BraviTorSDK.getInstance().initSDK(game, callBack);
        // Calls El's login success hook directly with token "bad", which the server answers with
        // 401.
        ElManager.getInstance().getDockingInterface().sdk_loginOnSuccess(new com.el.sdk.bean.CpuserDao("el1", "p1", "bad"));
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录异常 错误码:401  错误信息:token invalid", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With an unknown app id the next login is refused with 403; the test waits for this
        // second toast.
        YDAccount.ydAppId = "99999";
        BraviTorSDK.getInstance().login();
        await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 2);
        assertEquals("登录异常 错误码:403  错误信息:unknown app 99999", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches onLoginResult, so only the init entry is in heard.
        assertEquals(1, heard.size());
    }

    @Test
    public void logoutTellsLogoutThenSwitch() throws Exception {
        BraviTorSDK.getInstance().initSDK(game, callBack);
        // loginout answers logout first and then switch, after the init entry at index 0.
        BraviTorSDK.getInstance().loginout();
        assertEquals("logout", heard.get(1));
        assertEquals("switch", heard.get(2));
    }

    @Test
    public void roleReachesElOnlyForKnownTypes() throws Exception {
        BraviTorSDK.getInstance().initSDK(game, callBack);
        // Holds the shared role fields; each call prepends its own type.
        String role = "\"zoneid\":7,\"zonename\":\"S7\",\"roleid\":\"r1\",\"rolename\":\"mage\",\"rolelevel\":\"12\","
                + "\"vip\":\"2\",\"partyname\":\"guild\",\"balancenum\":\"5\",\"power\":\"300\"}";
        BraviTorSDK.getInstance().submitUserInfor("{\"type\":\"levelUp\"," + role);
        BraviTorSDK.getInstance().submitUserInfor("{\"type\":\"2\"," + role);
        BraviTorSDK.getInstance().submitUserInfor("{\"type\":\"logout\"," + role);
        // Power 3000000000 is above the int maximum of 2147483647.
        BraviTorSDK.getInstance().submitUserInfor("{\"type\":\"1\"," + role.replace("\"300\"", "\"3000000000\""));
        List<String> roles = elLog("SDKupRoleInfo");
        // Exactly two of the four calls reach El: levelUp first as type=3, then a type=2 entry
        // with power 300, so the large-power call is not among them.
        assertEquals(2, roles.size());
        assertTrue(roles.get(0), roles.get(0).startsWith("SDKupRoleInfo type=3 role_id=r1 role_name=mage role_level=12 server_id=7"));
        assertTrue(roles.get(1), roles.get(1).contains("type=2 ") && roles.get(1).contains("party_name=guild power=300 vip_level=2"));
    }

    @Test
    public void roleEventIsSignedWithActionTypeGenderAndCreationTime() throws Exception {
        BraviTorSDK.getInstance().initSDK(game, callBack);
        String role = "\"zoneid\":7,\"zonename\":\"一区\",\"roleid\":\"r1\",\"rolename\":\"法师\",\"rolelevel\":12,"
                + "\"vip\":2,\"power\":300";
        // This createRole call has no rolecreatetime.
        BraviTorSDK.getInstance().onEventCreateRole("{\"type\":\"createRole\",\"gender\":\"男\"," + role + "}");
        // This levelUp call has rolecreatetime 5 and an unknown gender.
        BraviTorSDK.getInstance().onEventCreateRole("{\"type\":\"levelUp\",\"gender\":\"?\",\"rolecreatetime\":5," + role + "}");
        await(() -> server.requests("role/event").size() == 2);
        java.util.Map<String, String> created = server.requests("role/event").get(0);
        java.util.Map<String, String> levelUp = server.requests("role/event").get(1);
        // createRole maps to actionType 1 and 男 to gender 1; the Chinese role name passes through
        // unchanged, and the missing creation time is filled with a positive timestamp.
        assertEquals("1", created.get("actionType"));
        assertEquals("1", created.get("gender"));
        assertEquals("法师", created.get("roleName"));
        assertTrue(Long.parseLong(created.get("createRoleTimestamp")) > 0);
        // levelUp maps to 2 and the unknown gender to 0, and the given rolecreatetime 5 is passed
        // on as is.
        assertEquals("2", levelUp.get("actionType"));
        assertEquals("0", levelUp.get("gender"));
        assertEquals("5", levelUp.get("createRoleTimestamp"));
    }

    @Test
    public void exitAndLifecycleReachEl() throws Exception {
        // Each lifecycle call must log its name under the El tag; onNewIntent adds the intent
        // action, and onActivityResult adds the request and result codes.
        BraviTorSDK.getInstance().initSDK(game, callBack);
        BraviTorSDK sdk = BraviTorSDK.getInstance();
        sdk.onPause();
        sdk.onResume();
        sdk.onStop();
        sdk.onRestart();
        sdk.onNewIntent(new android.content.Intent("open"));
        sdk.onActivityResult(1, 2, null);
        sdk.onDestroy();
        for (String call : new String[]{"onPause", "onResume", "onStop", "onRestart", "onNewIntent open",
                "onActivityResult 1 2", "onDestroy"}) {
            assertFalse(call, elLog(call).isEmpty());
        }
        // exit finishes the game activity.
        sdk.exit();
        assertTrue(game.isFinishing());
    }

    @Test
    public void extInfoCarriesDeviceFactsUidAndChannel() throws Exception {
        initAndLogin();
        // getExtInfo adds the login uid and channel "el" to device facts like those buildExt
        // collects.
        JSONObject ext = new JSONObject(BraviTorSDK.getInstance().getExtInfo(game));
        assertEquals(new JSONObject(heard.get(1).substring(6)).getString("uid"), ext.getString("uid"));
        assertEquals("el", ext.getString("channelId"));
        assertEquals(game.getPackageName(), ext.getString("packageName"));
        assertTrue(ext.has("imei") && ext.has("simOperator") && ext.has("model"));
    }
}
