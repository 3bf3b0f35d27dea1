/*
 * Singleton bridge between a game, the channel SDK reached through ElManager, ElangManagement and
 * SDKManagementImpl, and a backend reached through ControlModel. initSDK stores the activity and
 * callback, builds the ext info, and registers a listener. That listener's login event runs
 * toVerify, then reportLogin, then onLoginResult, and then saves the account locally. pay stores
 * an order snapshot in preferences keyed by the game order id; getPayOrderId then creates a server
 * order whose reply reads that snapshot back and hands it to payChannel. Role JSON strings fill
 * the role fields through submitUserInfor and the saved role_info through onEventCreateRole, and
 * both feed later payments.
 */
package com.bravitor.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.management.ElManager;
import com.el.sdk.schl.ElangManagement;
import com.u8.control.ControlModel;
import com.u8.control.RequestCallback;
import com.u8.control.SignUtils;
import com.u8.sdk.SdkConfig;
import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.UserInfoUtils;
import com.bravitor.account.util.security.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号API
 */
public class BraviTorSDK {
    /** 单例 */
    private static BraviTorSDK instance = null;
    /** 活动句柄 */
    private Activity activity;
    /** SDK回调 */
    public YDCallBack mYDCallBack;
    /** 通知地址*/
    private String  notifyUrl   =   "";
    /** 用户ID */
    private String ydUid = "";
    /** 用户名 */
    private String ydUserName = "";
    /** OpenID */
    private String ydOpenId = "";
    /** 渠道用户名 */
    private String channelUserName = "";
    /** 渠道用户ID */
    private String channelOpenId = "";
    /** 角色ID */
    private String roleId = "123";
    /** 角色名 */
    private String roleName = "123";
    /** 角色等级 */
    private String roleLevel = "123";
    /** 服务器ID */
    private String serverId = "123";
    /** 角色创建时间 */
    private String rolecreatetime = "123";
    /** 服务器名称 */
    private String serverName = "123";
    /** VIP等级 */
    private String vip = "123";
    /** 帮派名称 */
    private String partyName = "123";
    /** 点币余额 */
    private String balance = "123";
    /** 扩展参数 */
    public String extInfo;

    public Handler handler = null;
    /**是否已经初始化*/
    public boolean isInit = false;

    /**
     * The constructor is private, so every caller shares the object returned by getInstance.
     */
    private BraviTorSDK(){

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BraviTorSDK getInstance(){
        if(instance == null){
            instance = new BraviTorSDK();
        }
        return instance;
    }

    /**
     * Must run before the other methods: activity, mYDCallBack and extInfo stay null until it is
     * called, and login, pay and the lifecycle forwards all read them.
     */
    public void initSDK(Activity mactivity, final YDCallBack ydCallBack){
        this.activity = mactivity;
        this.mYDCallBack = ydCallBack;
        // Built before deviceActive below, because deviceActive calls getExtInfo, which parses
        // this value.
        extInfo = PackageUtils.buildExt(activity);
        //初始化工具类
        PreferenceUtils.initPreferenceUtils(activity);
        //设备激活
        if(!PreferenceUtils.getPrefBoolean("is_device_active", false))
            deviceActive();
        //初始化
        ElManager.getInstance().onCreate(mactivity);

        ElManager.getInstance().SDKinit(mactivity, true, new SDKDockingInterface() {
            @Override
            public void sdk_initOnSuccess(int result) {
                // login() checks this flag, so login requests are ignored until the channel
                // reports that init succeeded.
                isInit = true;
                mYDCallBack.onInitResult("init success");
            }

            @Override
            public void sdk_loginOnSuccess(CpuserDao loginResult) {
                // The channel uid and name are stored before verification because reportLogin and
                // getPayOrderId read them later.
                channelOpenId = loginResult.getUid();
                channelUserName = loginResult.getUname();
                toVerify(loginResult.getToken());
            }

            @Override
            public void sdk_releOnsuccess(int result) {

            }

            @Override
            public void sdk_loginoutOnsuccess(int result) {
                // A channel logout is reported to the game as both a logout and an account switch,
                // in that order.
                mYDCallBack.onLogout();
                mYDCallBack.onSwitchAccount();
            }

            @Override
            public void sdk_payOnsuccess(int code, String orderId, String money) {
            }
        });
        ElManager.getInstance().onStart(activity);
    }

    /* 请求权限后返回处理 */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        // Only logs the arguments; no permission result is forwarded to the channel SDK.
        Log.e("hz", "grantResults = "+grantResults);
        Log.e("hz", "requestCode = "+requestCode);
        Log.e("hz", "permissions = "+permissions);
    }

    /**
     * 设备激活接口
     */
    private void deviceActive(){
        // Activation sends an empty JSON object. The sign is computed over the raw appId, JSON and
        // ext values, while the map itself carries the URL-encoded forms.
        String   sJson  = "{}";
        HashMap<String, Object> maps = new HashMap<String, Object>();
        try {
            maps.put("appID"    , YDAccount.ydAppId);
            maps.put("json"     , URLEncoder.encode(sJson,"UTF-8"));
            maps.put("ext"      , URLEncoder.encode(getExtInfo(activity),"UTF-8"));
            // getExtInfo is called a second time here. It returns the same string as on the line
            // above as long as ydUid has not changed in between.
            maps.put("sign"     , URLEncoder.encode(SignUtils.getSign(YDAccount.ydAppId, sJson, getExtInfo(activity), YDAccount.ydOpenKey),"UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // The map is flattened into a query string by PackageUtils.mapToString and sent as the
        // device-activation action.
        ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_DEVICE_ACTIVE, PackageUtils.mapToString(maps), new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                PreferenceUtils.setPrefBoolean("is_device_active", true);
                Log.e("hz", "content:"+result);
            }

            @Override
            public void onFail(String error) {}
        });

    }

    /**
     * 下单接口<br>
     * @param orderId     游戏的订单号，要求唯一
     * @param orderName   产品名称
     * @param userId      用户ID
     * @param productNo   产品编号
     * @param price       价格(有些是浮点型的，那么可以扩大100倍传过来)，
     *                    整数。比如6元，应该传600
     * @param reParams    扩展参数
     */
    public void pay(String orderId, String orderName, String userId, String productNo, int price, String reParams){

        // Snapshot of price (in cents), orderName and reservedParams. The server reply in
        // getPayOrderId finds it again by cpOrderNo, which lets payChannel recover these values.
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("price", price);
            jsonContent.put("orderName", orderName);
            jsonContent.put("reservedParams", reParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String chargeContent    =   jsonContent.toString();

        // Keyed by the game order id, so a repeated orderId replaces the earlier snapshot. The
        // userId argument is not stored; the order is linked to the user through ydUid.
        PreferenceUtils.setPrefString(orderId, chargeContent);


        getPayOrderId(orderId, orderName, productNo, price, reParams);
    }

    /**
     * 登录接口
     *
     */
    public void login(){

        // Before the init callback fires, the call only logs and returns, and the game gets no
        // callback.
        if(!isInit) {
            Log.e("hz", "return:"+isInit);
            return;
        }
        ElangManagement
                .getInstace().SDKLogin(activity);
    }

    private void toVerify(String code){
        // Only '+' is escaped, as %2B, so the server does not decode it as a space. Other
        // characters in the token are sent unchanged.
        String postContent = "token="+code.replaceAll("\\+", "%2B");
        Log.e("hz", "toVerify");
        ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_VERIFY, postContent, new RequestCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e("hz", "content:"+result);
                // The verify reply is only logged; a successful verify simply moves on to
                // reportLogin.
                reportLogin();
            }

            @Override
            public void onFail(String error) {
                // The error is parsed as JSON with statusCode and message. If it is not JSON of
                // that shape, the exception is printed and no toast is shown.
                try {
                    JSONObject contentObj = new JSONObject(error);
                    Toast.makeText(activity, "登录异常 错误码:"+contentObj.getInt("statusCode")+"  错误信息:"+contentObj.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登出接口
     */
    public void loginout(){
        Log.e("hz", "TTSDKV2.getInstance().logout");
        // The game learns of the result through sdk_loginoutOnsuccess in the listener registered
        // in initSDK.
        ElManager
                .getInstance().SDKloguot(activity);
        PreferenceUtils.setPrefBoolean("auto_login", false);
    }

    /**
     * 获取充值订单号
     *
     * @param orderId
     * @param orderName
     * @param productNo
     * @param price
     * @param reParams
     */
    private void getPayOrderId(String orderId, String orderName, String productNo, int price, String reParams) {
        // num is only logged: a price of 600 logs 6.0.
        float num = price / 100.0f;

        Log.e("hz", "num = " + num);
        JSONObject jsonContent = new JSONObject();
        try {
            jsonContent.put("orderNo", orderId);
            jsonContent.put("openUserId", channelOpenId);
            jsonContent.put("nickName", channelUserName);
            jsonContent.put("productNo", productNo);
            jsonContent.put("appCode", SdkConfig.APPID);
            // The amount is sent in cents as a string; 600 becomes "600".
            jsonContent.put("amount", price+"");
            jsonContent.put("simpleCode", SdkConfig.CHANNEL);
            jsonContent.put("uid", ydUid);
            jsonContent.put("reservedParams", reParams);
            jsonContent.put("productName", orderName);
            jsonContent.put("extInfo", "1");
            // role_info is the raw JSON stored by onEventCreateRole. Each role key is optional. A
            // zoneid that is not an integer throws, and the catch below then skips the remaining
            // role keys, but the order request is still sent with the fields already added.
            String userInfo = PreferenceUtils.getPrefString("role_info", "");
            if(!TextUtils.isEmpty(userInfo)){
                JSONObject contentObj = new JSONObject(userInfo);
                if(contentObj.has("zoneid")){
                    jsonContent.put("zoneId", contentObj.getInt("zoneid"));
                    Log.e("hz", "submitOrder zoneId:"+contentObj.getInt("zoneid"));
                }
                if(contentObj.has("roleid")){
                    jsonContent.put("roleId", contentObj.getString("roleid"));
                    Log.e("hz", "submitOrder roleId:"+contentObj.getString("roleid"));
                }
                if(contentObj.has("zonename")){
                    jsonContent.put("zoneName", contentObj.getString("zonename"));
                    Log.e("hz", "submitOrder zoneName:"+contentObj.getString("zonename"));
                }
                if(contentObj.has("rolename")){
                    jsonContent.put("roleName", contentObj.getString("rolename"));
                    Log.e("hz", "submitOrder roleName:"+contentObj.getString("rolename"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Computed once, so the ext parameter and the sign are built from the same string.
        String sExtInfo =   getExtInfo(activity);
        String chargeContent    =   jsonContent.toString();

        HashMap<String, Object> maps = new HashMap<String, Object>();
        try {
            maps.put("appID"    , YDAccount.ydAppId);
            maps.put("json"     , URLEncoder.encode(chargeContent,"UTF-8"));
            maps.put("ext"      , URLEncoder.encode(sExtInfo,"UTF-8"));
            // The sign covers the unencoded chargeContent and sExtInfo; the parameters themselves
            // are URL-encoded.
            maps.put("sign"     , URLEncoder.encode(SignUtils.getSign(YDAccount.ydAppId, chargeContent, sExtInfo, YDAccount.ydOpenKey),"UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_GETORDER, PackageUtils.mapToString(maps), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("hz", "content:" + result);
                try {
                    JSONObject contentObj = new JSONObject(result);
                    String orderNo = contentObj.getString("orderNo");
                    String notifyUrl    =   contentObj.getString("notifyUrl");
                    // Reads the pay() snapshot by the cpOrderNo echoed by the server. If no
                    // snapshot exists, the empty default fails to parse as JSON and payChannel is
                    // not reached.
                    String orderInfo = PreferenceUtils.getPrefString(contentObj.getString("cpOrderNo"), "");
                    JSONObject orderObj = new JSONObject(orderInfo);
                    // price is still in cents here; payChannel converts it to yuan.
                    int amount = orderObj.getInt("price");
                    String productName = orderObj.getString("orderName");
                    String extraInfo = orderObj.getString("reservedParams");
                    payChannel(orderNo, notifyUrl, amount, extraInfo, productName);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                try {
                    JSONObject contentObj = new JSONObject(error);
                    int errorCode = contentObj.getInt("statusCode");
                    // Order errors read the text from statusInfo, while the login error handlers
                    // read message.
                    String statusInfo = contentObj.getString("statusInfo");
                    Toast.makeText(activity, "下单异常 错误码:"+errorCode+"  错误信息:"+statusInfo, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the channel payment bean from the role fields last set by submitUserInfor. Until that
     * has been called, they hold their "123" defaults.
     */
    private void payChannel(String cpOrderID, String NotifyUrl, int amount, String reservedParams, String productName){
        SDKpayBean bean = new SDKpayBean();
        bean.setServer_id(serverId);
        // Cents become a decimal string through double division: 600 gives "6.0" and 650 gives
        // "6.5".
        bean.setMoney(amount / 100.0 + "");
        bean.setSname(serverName);
        bean.setRole_id(roleId);
        bean.setRole_name(roleName);
        bean.setProduct_dest(productName);
        // Every payment uses the fixed product id "1005" and a quantity of one.
        bean.setProduct_id("1005");
        bean.setProduct_name(productName);
        bean.setProduct_num("1");
        bean.setCp_order_no(cpOrderID);
        bean.setRole_level(roleLevel);
        bean.setVip_level(vip);
        bean.setCp_ext(reservedParams);
        ElManager
                .getInstance().SDKpay(activity, bean);
    }

    /**
     * 上报登录数据
     */
    private void reportLogin(){
        // The sign is computed over the map while nickName is encoded once and ext is raw.
        // nickName is then encoded a second time and ext once for sending. For example, "a b" is
        // signed as "a+b" and posted as "a%2Bb".
        String postContent = "";
        HashMap<String, Object> maps = new HashMap<String, Object>();
        try {
            maps.put("appID", YDAccount.ydAppId);
            maps.put("ext", getExtInfo(activity));
            maps.put("nickName", URLEncoder.encode(channelUserName, "UTF-8"));
            maps.put("simpleCode", SdkConfig.CHANNEL);
            maps.put("openUserId", channelOpenId);
            maps.put("channelId", SdkConfig.CHANNEL);
            // The single-argument URLEncoder.encode uses the platform default charset, unlike the
            // explicit UTF-8 calls around it.
            String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(maps), YDAccount.ydOpenKey));
            String neckname= URLEncoder.encode(maps.get("nickName").toString(), "UTF-8");
            maps.put("nickName", neckname);
            maps.put("ext", URLEncoder.encode(maps.get("ext").toString(), "UTF-8"));

            // The sign is appended after the other parameters and is not part of the string it was
            // computed from.
            postContent = PackageUtils.mapToString(maps)+"&sign="+sign;

        } catch (Exception e) {
            // If any step above throws, postContent keeps its last value, the empty string if it
            // was never assigned, and the request below is still sent.
            e.printStackTrace();
        }
        ControlModel.getInstance().toLogin(SdkConfig.ACTIONG_REPORTLOGIN, postContent, new RequestCallback() {

            @Override
            public void onSuccess(String result) {

                Log.e("hz", "reportLogin success");
                try {
                    JSONObject contentObj = new JSONObject(result);
                    // ydUid set here is read later by getExtInfo, getPayOrderId and
                    // onEventCreateRole. If any key read in this block is missing, the
                    // JSONException skips onLoginResult and the local save.
                    ydUid = contentObj.getString("uid");
                    ydUserName = contentObj.getString("userName");
                    ydOpenId = contentObj.getString("openId");
                    String authState = contentObj.getString("authState");
                    String age = contentObj.getString("age");
                    String birthday = contentObj.getString("birthday");
                    String token = contentObj.getString("token");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("uid", ydUid);
                        // The backend userName is passed to the game under the key "key".
                        jsonObject.put("key", ydUserName);
                        jsonObject.put("openId", ydOpenId);
                        jsonObject.put("authState", authState);
                        jsonObject.put("birthday", birthday);
                        jsonObject.put("age", age);
                        jsonObject.put("token", token);
                        jsonObject.put("channelId", YDAccount.getInstance().getChannelInfo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The game is notified before the account is saved locally.
                    mYDCallBack.onLoginResult(jsonObject.toString());

                    saveUserInfoInLogin(contentObj);

                    getRealNameInfo();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                try {
                    JSONObject contentObj = new JSONObject(error);
                    Toast.makeText(activity, "登录异常 错误码:"+contentObj.getInt("statusCode")+"  错误信息:"+contentObj.getString("message"), Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报角色数据<br>
     * @param userExtraData    角色信息json字符串
     */
    public void submitUserInfor(String userExtraData){

        try {
            JSONObject contentObj = new JSONObject(userExtraData);
            // Maps the type to the channel's role codes: createRole gives 2, enterServer 1 and
            // levelUp 3, and the strings "1", "2" and "3" pass through as the same numbers. Any
            // other type returns without changing any field.
            String actionname = contentObj.getString("type");
            int actionType = 0;
            if(actionname.equals("createRole")){
                actionType = 2;
            }else if(actionname.equals("enterServer")){
                actionType = 1;
            }else if(actionname.equals("levelUp")){
                actionType = 3;
            }else if(actionname.equals("1")){
                actionType = 1;
            }else if(actionname.equals("2")){
                actionType = 2;
            }else if(actionname.equals("3")){
                actionType = 3;
            }else{
                return;
            }
            // The role fields are assigned before the numeric parsing below. If a parse fails,
            // these fields are already updated and are used by later payments, but SDKupRoleInfo
            // is skipped.
            serverId = contentObj.getInt("zoneid")+"";
            roleId = contentObj.getString("roleid");
            roleName = contentObj.getString("rolename");
            roleLevel = contentObj.getString("rolelevel");
            serverName = contentObj.getString("zonename");
            vip = contentObj.getString("vip");
            partyName = contentObj.getString("partyname");
            balance = contentObj.getString("balancenum");
            SdkRoleBean bean = new SdkRoleBean();
            bean.setType(actionType);
            bean.setRole_id(roleId);
            // rolelevel, power and vip must be integer strings: "10" parses, but "10.5" throws a
            // NumberFormatException, which the catch below handles.
            bean.setRole_level(Integer.parseInt(roleLevel));
            bean.setServer_id(serverId);
            bean.setRole_name(roleName);
            bean.setSname(serverName);
            bean.setParty_name(partyName);
            bean.setPower(Integer.parseInt(contentObj.getString("power")));
            // Seconds since the epoch, narrowed to int.
            bean.setLast_login_time((int) (System.currentTimeMillis() / 1000));
            bean.setVip_level(Integer.parseInt(contentObj.getString("vip")));

            ElManager.getInstance().SDKupRoleInfo(activity, bean);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * 登录成功后返回的信息，保存
     * @param loginBackInfo
     */
    private void saveUserInfoInLogin(JSONObject loginBackInfo) {
        try {
            String userName = loginBackInfo.optString("userName");
            String token = loginBackInfo.optString("token");
            String uid = loginBackInfo.optString("uid");
            String caller = "quickRegist";

            // account_password is a JSON object mapping each uid to its account entry; it defaults
            // to an empty object.
            String accountList = PreferenceUtils.getPrefString("account_password", "{}");
            JSONObject userListJson = new JSONObject(accountList);
            JSONObject userInfo = userListJson.optJSONObject(uid);
            // Requires a userName of at least six characters; "user123456" gives the password
            // "123456", which is stored only as an MD5 hash.
            String password = userName.substring(userName.length() - 6);
            long systemTime = System.currentTimeMillis();
            if (userInfo == null){
                //无此用户信息
                JSONObject newUserJson = new JSONObject();
                newUserJson.put("passwd", MD5Utils.md5(password));
                newUserJson.put("tel", "");

                newUserJson.put("token", token);
                newUserJson.put("userName", userName);
                newUserJson.put("uid", uid);

                newUserJson.put("loginTime", systemTime);
                // Marks the entry as a quick registration, matching the caller value
                // "quickRegist".
                newUserJson.put("isQR", 1);// 快速注册
                newUserJson.put("caller", caller);
                userListJson.put(uid, newUserJson);

                // cur_account always holds the entry of the most recent login.
                PreferenceUtils.setPrefString("cur_account",
                        newUserJson.toString());
                PreferenceUtils.setPrefJsonNoWriteOver(
                        "account_password", uid, newUserJson);
            } else {
                //更新本地用户信息
                userInfo.put("userName", userName);
                // For a known uid, only userName, token and loginTime are refreshed. The stored
                // password hash and other keys are kept.
                userInfo.put("token", token);
                userInfo.put("loginTime", systemTime);
                userListJson.put(uid, userInfo);

                PreferenceUtils.setPrefString("cur_account",
                        userInfo.toString());
                PreferenceUtils.setPrefJsonNoWriteOver(
                        "account_password", uid, userInfo);
            }
            // The whole account map, including this login, is also written to a file named y_uid
            // in the path from getUserInfoPath.
            UserInfoUtils.writeTxtToFile(userListJson.toString(),
                    UserInfoUtils.getUserInfoPath(activity),
                    "y_uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses extInfo from initSDK and adds uid and channelId. For example, {"a":1} becomes
     * {"a":1,"uid":...,"channelId":...}, where uid holds whatever reportLogin last set. If extInfo
     * is not valid JSON, it is returned unchanged.
     */
    public String getExtInfo(Context ctx) {
        String channelId = SdkConfig.CHANNEL;
        String  sExtInfo;

        try {
            JSONObject extInfoObject = new JSONObject(extInfo);
            extInfoObject.put("uid", ydUid);
            extInfoObject.put("channelId", channelId);
            Log.e("hz", "channelId = "+channelId);
            sExtInfo = extInfoObject.toString();
        } catch (JSONException e) {
            Log.e("hz", "getExtInfo parse ext info error!");
            sExtInfo = extInfo;
        }

        return sExtInfo;
    }

    /**
     * 退出全部sdk功能
     */
    public void exit(){
        Log.e("hz", "TTSDKV2.getInstance().uninit");
        // Shutdown goes through SDKManagementImpl rather than ElManager.
        SDKManagementImpl.getInstace().SDKexit(activity);
    }

    /**
     * 刷新用户实名信息（空实现）
     */
    private void getRealNameInfo() {
    }

    public void onStart(){
        // This method and the lifecycle forwards below do nothing until initSDK has set the
        // activity.
        if(activity != null){
            ElManager.getInstance().onStart(activity);
        }
    }

    public void onDestroy(){
        if(activity != null){
            ElManager.getInstance().onDestroy(activity);
        }
    }

    public void onPause(){
        if(activity != null){
            Log.e("hz", "TTSDKV2.getInstance().onPause");
            ElManager.getInstance().onPause(activity);
        }
    }

    public void onRestart(){
        if(activity != null){
            ElManager.getInstance().onRestart(activity);
        }
    }

    public void onResume(){
        if(activity != null){
            ElManager.getInstance().onResume(activity);
            Log.e("hz", "TTSDKV2.getInstance().onResume");
        }
    }

    public void onStop(){
        if(activity != null){
            ElManager.getInstance().onStop(activity);
        }
    }


    public void onNewIntent(Intent intent){
        if(activity != null){
            ElManager.getInstance().onNewIntent(activity, intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Forwarded without the activity null check that the other lifecycle methods use.
        ElManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }


    public void onEventCreateRole(String userExtraData){

        // Saved before any parsing, so getPayOrderId can read role_info even if the type is
        // unknown or a field below fails to parse.
        PreferenceUtils.setPrefString("role_info", userExtraData);
        try {
            JSONObject contentObj = new JSONObject(userExtraData);
            String actionname = contentObj.getString("type");
            int actionType = 0;
            // Uses different codes from submitUserInfor: createRole gives 1, enterServer 0 and
            // levelUp 2, and the strings "1", "2" and "3" give 0, 1 and 2.
            if(actionname.equals("createRole")){
                actionType = 1;
            }else if(actionname.equals("enterServer")){
                actionType = 0;
            }else if(actionname.equals("levelUp")){
                actionType = 2;
            }else if(actionname.equals("1")){
                actionType = 0;
            }else if(actionname.equals("2")){
                actionType = 1;
            }else if(actionname.equals("3")){
                actionType = 2;
            }else{
                return;
            }

            String gendertype = contentObj.getString("gender");
            int gender = 0;
            // 男 (male) gives 1 and 女 (female) gives 2; any other value, including an empty one,
            // gives 0.
            if(gendertype.equals("男")){
                gender = 1;
            }else if(gendertype.equals("女")){
                gender = 2;
            }

            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put("actionType", actionType);
            maps.put("appID", YDAccount.ydAppId);
            maps.put("openId", ydOpenId);
            maps.put("uid", ydUid);
            maps.put("zoneId", contentObj.getInt("zoneid"));
            maps.put("zoneName", contentObj.getString("zonename"));
            maps.put("roleId", contentObj.getString("roleid"));
            maps.put("roleName", contentObj.getString("rolename"));
            maps.put("roleLevel", contentObj.getInt("rolelevel"));
            maps.put("vipLevel", contentObj.getInt("vip"));
            maps.put("gender", gender);
            maps.put("powerValue", contentObj.getLong("power"));
            // A supplied rolecreatetime is sent as given. Without it, only createRole gets the
            // current time in milliseconds, and other actions send no timestamp.
            if(contentObj.has("rolecreatetime")){
                maps.put("createRoleTimestamp", contentObj.getLong("rolecreatetime"));
            }else {
                // 创建角色时未传创建时间则取当前时间
                if(actionType == 1){
                    long time = System.currentTimeMillis();
                    maps.put("createRoleTimestamp", time);
                }
            }
            maps.put("channelId", SdkConfig.CHANNEL);
            maps.put("ext", getExtInfo(activity));
            // Same scheme as reportLogin: the sign covers the raw values, and zoneName, roleName
            // and ext are URL-encoded only afterwards.
            String sign = URLEncoder.encode(SignUtils.getSign16(PackageUtils.mapToString(maps), YDAccount.ydOpenKey));
            String zoneName= URLEncoder.encode(maps.get("zoneName").toString(), "UTF-8");
            maps.put("zoneName", zoneName);
            String roleName= URLEncoder.encode(maps.get("roleName").toString(), "UTF-8");
            maps.put("roleName", roleName);
            maps.put("ext", URLEncoder.encode(maps.get("ext").toString(), "UTF-8"));
            Log.e("hz", "CREATE_ROLE:"+PackageUtils.mapToString(maps));
            // The sign is appended after the encoded parameters and is not part of the string it
            // was computed from.
            ControlModel.getInstance().getRequest(SdkConfig.ACTIONG_CREATE_ROLE, PackageUtils.mapToString(maps)+"&sign="+sign, new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    Log.e("hz", "content:"+result);
                }

                @Override
                public void onFail(String error) {
                }
            });
        } catch (Exception e) {
            // Any failure, including a missing key or a non-integer number, is only logged, and no
            // request is sent.
            Log.e("hz", "createRole error!");
        }

    }

}
