/*
 * Acts as the app-wide entry point of a payment SDK, covering setup, checkout launch, re-query of
 * saved orders and an in-app update flow. Setup is a chain: initChannel stores APPID and
 * DEVELOPER_KEY in static fields and asks the server for a channel id, then channelListener stores
 * that id (or a local fallback) and calls initSDK. initSDK fires the register-limit, update-check
 * and first-run activation requests, then re-queries saved orders. Each response lands on an
 * HttpResponseHandler bound to the main looper and is mostly written into preferences. pay
 * proceeds only once checkSdkInit passes, and the dialog, download and install steps all use
 * YDAccount.ydActivity, which must already be set.
 */
package com.bravitor.account.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bravitor.account.YDAccount;
import com.bravitor.account.listener.DownloadListener;
import com.bravitor.account.listener.OnYdPayListener;
import com.bravitor.account.net.DownloadTask;
import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.ui.BoxDialog;
import com.bravitor.account.ui.DownloadDialog;
import com.bravitor.account.util.DeviceUtils;
import com.bravitor.account.util.MutilChannelPackageUtils;
import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;
import com.bravitor.account.util.UserInfoUtils;
import com.bravitor.account.util.YDLogger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class YdPay {
    public static final String PAY_RESULT_ACTION = "com.bravitor.account.activity.YdCheckoutActivity.action";
    /**
     * Single instance, created lazily by getInstance and shared by every caller.
     */
    private static YdPay payObj = null;
    /**
     * Set true by initSDK when its requests are queued without throwing, and by initSDKListener on
     * a parsed response. checkSdkInit requires it, so pay stays blocked until then.
     */
    public static boolean isInitSucc = false;
    //分销商AppId
    public static String APPID = "";
    //分销商Key
    public static String DEVELOPER_KEY = "";
    /**
     * The update dialog built most recently by showDownlownDialog. downloadListener writes
     * progress and results into whichever dialog this holds.
     */
    public DownloadDialog myDialog;
    private OnYdPayListener payListener;
    /**
     * Kept so that the retry button bound in downloadListener.onFailed can restart the download
     * from the same address.
     */
    public String mDownloadUrl;
    /**
     * Time in milliseconds of the last pay call that was accepted. It is used for a 200 ms repeat
     * guard.
     */
    private long lastClickTime = 0;
    /**
     * The last package URI reported by a download, reused when the user taps the install button
     * again.
     */
    private Uri mUri;
    private static final String REYUN_APPID = "REYUN_APPID";

    /**
     * Returns false at the first empty field and logs which one it was. TextUtils.isEmpty treats
     * null and "" alike, so either value fails.
     */
    private static boolean checkExtra(String orderId, String orderName, String userId, String productNo) {
        if (TextUtils.isEmpty(orderId)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderId).");
            return false;
        }
        if (TextUtils.isEmpty(orderName)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderName).");
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(userId).");
            return false;
        }
        if (TextUtils.isEmpty(productNo)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(productNo).");
            return false;
        }
        return true;
    }

    /**
     * Applies the same string checks plus a positive price, so a price of 0 or -5 fails and 1
     * passes. pay calls this variant.
     */
    private static boolean checkExtra(String orderId, String orderName, String userId, String productNo, int price) {
        if (TextUtils.isEmpty(orderId)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderId).");
            return false;
        }
        if (TextUtils.isEmpty(orderName)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(orderName).");
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(userId).");
            return false;
        }
        if (TextUtils.isEmpty(productNo)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(productNo).");
            return false;
        }
        if (price <= 0) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数(price).");
            return false;
        }
        return true;
    }

    /**
     * Logs only the first failing condition. APPID and DEVELOPER_KEY come from initChannel, and
     * isInitSucc from initSDK or initSDKListener.
     */
    public static boolean checkSdkInit() {
        if (TextUtils.isEmpty(APPID)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检查APPID.");
            return false;
        }
        if (TextUtils.isEmpty(DEVELOPER_KEY)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检查OPENKEY.");
            return false;
        }
        if (!isInitSucc) {
            Log.e("hz", "YdPay.pay接口调用失败，请检查包签名的MD5值是否在后台配置.");
            return false;
        }
        return true;
    }

    //初始化参数
    public void initChannel(Context context, String appId, String developerKey){

        // All three arguments are required. Otherwise nothing is stored and the channel request
        // that leads to initSDK is never sent.
        if (!TextUtils.isEmpty(appId)&& !TextUtils.isEmpty(developerKey)&& context !=null) {

            APPID = appId;
            DEVELOPER_KEY = developerKey;
            // Preferences must be ready before channelListener and initSDK read or write them.
            PreferenceUtils.initPreferenceUtils(context);

            DeviceUtils.saveUa(context);

            try {

                // This request is asynchronous, and the chain continues in channelListener on the
                // main thread. A synchronous throw here is only printed, so initSDK is never
                // reached.
                YdPayHttpUsage.getChannelId(appId, developerKey, channelListener);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            Log.e("hz", "支付SDK初始化失败，请检测传入参数是否为空");
        }
    }



    /**
     * Sends the register-limit and update-check requests on every call. The activation request and
     * the account copy run only while is_device_active is unset, and initSDKListener sets that
     * flag. isInitSucc becomes true unless one of these calls throws synchronously. The
     * pending-order re-query runs in either case.
     */
    public void initSDK() {
        //此处为初始化打点
        String channeId = getChannelInfo();
        Log.e("hz", "reYunAppKey channeId: " + channeId);
        YDLogger.traceLogging();

        try {
            YdPayHttpUsage.getRegistLimit(APPID, DEVELOPER_KEY, registLimitSDKListener);
            // The local channel id and version code go to the server, which decides whether an
            // update is offered. downloadSDKListener handles the reply.
            YdPayHttpUsage.getDownloadUrl(APPID, DEVELOPER_KEY, PackageUtils.getLocalChannelId(YDAccount.ydActivity), PackageUtils.getVersionCode(YDAccount.ydActivity), downloadSDKListener);
            boolean is_active = PreferenceUtils.getPrefBoolean("is_device_active", false);
            if (!is_active) {

                YdPayHttpUsage.initSDK(APPID, DEVELOPER_KEY, initSDKListener);

                String account = PreferenceUtils.getPrefString("account_password","");

                // Only when no account is stored, a non-empty y_uid read from a text file is
                // copied into account_password, so an existing value is never overwritten.
                if (TextUtils.isEmpty(account)){

                    String y_uid = UserInfoUtils.readTxtFile(YDAccount.ydActivity, "y_uid");

                    if (!TextUtils.isEmpty(y_uid)) {

                        PreferenceUtils.setPrefString("account_password",y_uid);
                        Log.e("hz","account:"+account);
                    }

                }
            }
            isInitSucc = true;

        } catch (Exception e) {
            isInitSucc = false;
            Log.e("hz", "isInitSucc = false");
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
        queryPayResult();
    }

    // Suppresses the hidden API warning dialog shown on Android P and later
    private void closeAndroidPDialog() {
        // Looks up PackageParser$Package's String constructor and makes it accessible, then
        // discards it. Any failure is only printed.
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = aClass.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread and sets
            // its mHiddenApiWarningShown field to true. A missing member only aborts this block,
            // because each block has its own catch.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field warningShownField = cls.getDeclaredField("mHiddenApiWarningShown");
            warningShownField.setAccessible(true);
            warningShownField.setBoolean(activityThread, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The pay_order preference holds a JSON object keyed by order id. Each key is removed before
     * its query is sent, so a saved order is queried once even if that query fails. For example,
     * {"A1":...,"B2":...} sends two queries and clears both keys. Iteration runs over the parsed
     * copy, so removing keys from preferences does not disturb it. The default "{}" sends nothing.
     */
    public void queryPayResult() {
        String jsonTemp = PreferenceUtils.getPrefString("pay_order", "{}");
        try {
            if (!TextUtils.isEmpty(jsonTemp)) {
                JSONObject json = new JSONObject(jsonTemp);
                Iterator<String> orderIds = json.keys();
                while (orderIds.hasNext()) {
                    String orderId = orderIds.next();
                    PreferenceUtils.removeJsonKey("pay_order", orderId);
                    YdPayHttpUsage.orderResultQuery(APPID, DEVELOPER_KEY, orderId, glWXHandler);
                }
            }
        } catch (Exception e) {
            Log.e("hz", "queryPayResult error:" + e);
        }
    }


    /**
     * Handles order-query replies. Only the first element of orders is processed, and a statusCode
     * other than 200, an empty array or a parse error only logs.
     */
    final HttpResponseHandler glWXHandler = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "glWXHandler onFailure errorCode:" + errorCode);

        }

        @Override
        public void onSuccess(String response) {
            Log.e("hz", "glWXHandler response : " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 200) {
                    JSONArray ordersArray = jsonObject.getJSONArray("orders");
                    if (ordersArray.length() > 0) {
                        JSONObject orderTemp = ordersArray.getJSONObject(0);
                        dealWithPayResult(orderTemp);
                    }
                } else {
                    Log.e("hz", "GL WX Query Pay Result Failure!");
                }
            } catch (Exception ex) {
                Log.e("hz", "GL WX Query Pay Result Failure!");
            }

        }
    };

    /**
     * Acts only when status and needCallBall are both 1. optInt returns 0 for absent keys, so a
     * reply missing either key is ignored. amount is in cents: 1999 becomes 19.99, which is only
     * logged here.
     */
    public void dealWithPayResult(JSONObject jsonObject) {
        int status = jsonObject.optInt("status");
        String outTradeNo = jsonObject.optString("outTradeNo");
        int payAmount = jsonObject.optInt("amount");
        int needCallBall = jsonObject.optInt("needCallBall");
        if ((status == 1) && (needCallBall == 1)) {
            //请在此调用打点SDK中的支付接口进行打点
            float paymentVal = (float) (payAmount * 0.01);
            Log.e("hz", "Tracking.setPayment price = " + paymentVal);

        }
    }

    /**
     * Checks run in this order: SDK state, arguments, then the repeat guard, and each rejection
     * returns without opening checkout. A null listener keeps the one saved by an earlier call.
     */
    public void pay(Context context, String orderId, String orderName, String userId, String productNo, int price, String UserPara, String productCount, OnYdPayListener listener) {
        if (!checkSdkInit()) {
            Log.e("hz", "YdPay.pay接口调用失败，请首先调用初始化.");
            return;
        }

        if (!checkExtra(orderId, orderName, userId, productNo, price)) {
            Log.e("hz", "YdPay.pay接口调用失败，请检测传入参数.");
            return;
        }

        // Example: calls at t=1000 and t=1150 differ by 150 ms, which is at most 200, so the
        // second returns silently and lastClickTime stays 1000. A call at t=1250 is accepted.
        long nowClickTime = System.currentTimeMillis();
        if ((nowClickTime - lastClickTime) <= 200) {
            return;
        }
        lastClickTime = nowClickTime;

        if (listener != null) {
            this.payListener = listener;
        }
        Intent intent = new Intent(context, YdCheckoutActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("orderId", orderId);//SDK外层订单号
        intent.putExtra("orderName", orderName);//商品名称
        intent.putExtra("productNo", productNo);
        intent.putExtra("price", price);//金额:分
        // The extra is added only when non-empty, so the checkout screen sees it absent rather
        // than empty.
        if (!TextUtils.isEmpty(UserPara)) {
            intent.putExtra("userpara", UserPara);//透传字段
        }
        context.startActivity(intent);

    }

    /**
     * Handles the activation reply and is also reused by createRole, so either request's success
     * marks the device active.
     */
    private HttpResponseHandler initSDKListener = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "Bravitor Pay initSDK onFailure errorCode:" + errorCode);

        }

        @Override
        public void onSuccess(String response) {
            Log.e("hz", "response:" + response);
            // Written before parsing, so activation is not sent again even when the body cannot be
            // parsed.
            PreferenceUtils.setPrefBoolean("is_device_active", true);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 200) {
                    isInitSucc = true;
                } else {
                    isInitSucc = true;
                    jsonObject.getString("statusInfo");
                }
            } catch (Exception e) {
                //解析失败，请检测网络
                Log.e("hz", "Bravitor Pay initSDK failure, caused by " + e.getMessage());
            }
        }
    };

    /**
     * Returns true only when the saved day equals today. The saved parts default to 0, so a day
     * that was never saved gives false. Month is made 1-based here to match setActiveTime.
     */
    public boolean compareDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int savedYear = PreferenceUtils.getPrefInt("year", 0);
        int savedMonth = PreferenceUtils.getPrefInt("month", 0);
        int savedDay = PreferenceUtils.getPrefInt("day", 0);
        if (savedYear != 0 && savedMonth != 0 && savedDay != 0) {
            if (savedYear == year && savedMonth == month && savedDay == day) {
                return true;
            }
        }
        return false;
    }


    /**
     * On statusCode 200, stores oneRegisterSwitch under limit_register. Other statuses and
     * failures leave the earlier value in place.
     */
    private HttpResponseHandler registLimitSDKListener = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "Bravitor Pay initSDK onFailure errorCode:" + errorCode);

        }

        @Override
        public void onSuccess(String response) {
            Log.e("hz", "limitRegister: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 200) {
                    JSONObject jsonContent = jsonObject.getJSONObject("content");
                    int oneRegisterSwitch = jsonContent.getInt("oneRegisterSwitch");
                    PreferenceUtils.setPrefInt("limit_register", oneRegisterSwitch);
                }
            } catch (Exception e) {
                //解析失败，请检测网络
                Log.e("hz", "limitRegister failure, caused by " + e.getMessage());
            }
        }
    };

    /**
     * A reply with updateSwitch 1 shows the dialog every time. Any other value shows it at most
     * once per calendar day, because showDownlownDialog records the day and compareDate checks it.
     * A non-200 status deletes downloaded packages instead.
     */
    private HttpResponseHandler downloadSDKListener = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "Bravitor Pay initSDK onFailure errorCode:" + errorCode);

        }

        @Override
        public void onSuccess(String response) {
            Log.e("hz", "downloadSDKListener: " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 200) {
                    JSONObject jsonContent = jsonObject.getJSONObject("content");
                    String downloadUrl = jsonContent.getString("updateUrl");
                    // getInt throws when version is missing, so such a reply falls into the catch
                    // and shows no dialog.
                    jsonContent.getInt("version");
                    int downloadSwitch = jsonContent.getInt("updateSwitch");
                    String desc = jsonContent.getString("versionDesc");
                    if (downloadSwitch == 1) {
                        showDownlownDialog(desc, downloadUrl, downloadSwitch);
                    } else {
                        if (!compareDate()) {
                            showDownlownDialog(desc, downloadUrl, downloadSwitch);
                        }
                    }
                } else {
                    deleteApk();
                }
            } catch (Exception e) {
                //解析失败，请检测网络
                Log.e("hz", "downloadSDKListener failure, caused by " + e.getMessage());
            }
        }
    };

    /**
     * On statusCode 200 with a non-empty channelId, stores it under channelId; otherwise stores
     * the local fallback. It then calls initSDK on every parsed or unparsed reply, but onFailure
     * ends the chain, so isInitSucc stays false after a network failure.
     */
    private HttpResponseHandler channelListener = new HttpResponseHandler(Looper.getMainLooper()) {

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(int errorCode) {
            Log.e("hz", "Bravitor Pay initSDK onFailure errorCode:" + errorCode);

        }

        @Override
        public void onSuccess(String response) {
            Log.e("hz", "response:" + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.getInt("statusCode");
                if (statusCode == 200) {
                    JSONObject jsonContent = jsonObject.getJSONObject("content");
                    String channelId = jsonContent.getString("channelId");
                    if (!TextUtils.isEmpty(channelId)) {
                        Log.e("hz", "channelId:" + channelId);
                        PreferenceUtils.setPrefString("channelId",channelId);
                    } else {
                        setLocalChannelId();
                    }
                } else {
                    setLocalChannelId();
                }
                initSDK();
            } catch (Exception e) {
                // A malformed reply still continues setup through initSDK, without storing any
                // channel id.
                initSDK();
                //解析失败，请检测网络
                Log.e("hz", "Bravitor Pay initSDK failure, caused by " + e.getMessage());
            }
        }
    };

    /**
     * Stores the channel from MutilChannelPackageUtils.getChannelFromMeta, or "yd" when that
     * string is empty.
     */
    private void setLocalChannelId() {

        String localChannel = MutilChannelPackageUtils.getChannelFromMeta(YDAccount.ydActivity);
        PreferenceUtils.setPrefString("channelId", localChannel.isEmpty() ? "yd" : localChannel);

    }


    /**
     * Both buttons only dismiss the dialog, so nothing is downloaded or installed from this
     * dialog.
     */
    public void installGameDialog(String desc, int downloadSwitch) {

        String pkgName = YDAccount.ydActivity.getPackageName();
        ResUtils.setPkgName(YDAccount.ydActivity, pkgName);

        final BoxDialog myDialog = new BoxDialog(YDAccount.ydActivity);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setTitle("发现新版本，现在更新？");
        myDialog.setMessage(desc);
        myDialog.setYesOnclickListener("确认", new BoxDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("取消", new BoxDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }


    /**
     * Records today first, so a non-forced prompt is suppressed until the next day even if the
     * user closes it. The URL is kept in mDownloadUrl for retries, and downloadSwitch is passed to
     * DownloadDialog.
     */
    public void showDownlownDialog(String desc, final String downloadUrl, final int downloadSwitch) {

        setActiveTime();
        mDownloadUrl = downloadUrl;

        String pkgName = YDAccount.ydActivity.getPackageName();
        ResUtils.setPkgName(YDAccount.ydActivity, pkgName);

        myDialog = new DownloadDialog(YDAccount.ydActivity, downloadSwitch);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setTitle("发现新版本，现在更新?");
        myDialog.setMessage(desc);
        myDialog.setYesOnclickListener(new DownloadDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {

                // Each tap starts a new DownloadTask that reports to downloadListener, which then
                // updates myDialog.
                new DownloadTask(YDAccount.ydActivity, downloadListener).execute(downloadUrl);

            }
        });

        myDialog.setNoOnclickListener(new DownloadDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                myDialog.dismiss();
            }
        });

        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Month is stored 1-based, because Calendar.MONTH starts at 0, and compareDate applies the
     * same +1.
     */
    private void setActiveTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        PreferenceUtils.setPrefInt("year", year);
        PreferenceUtils.setPrefInt("month", month);
        PreferenceUtils.setPrefInt("day", day);
    }

    /**
     * Each callback updates the shared myDialog. Success and cancel both launch the installer at
     * once and rebind the button to install mUri again, while failure rebinds it to restart the
     * download from mDownloadUrl.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onSuccess(Uri uri) {
            mUri = uri;
            myDialog.reSetTitle("下载完成");
            myDialog.setDownloadProgress("安装新版本");
            myDialog.setOnInstallListener(new DownloadDialog.onInstallListener() {
                @Override
                public void onInstallOnclick() {
                    installGame(mUri);
                }
            });
            // Installs straight away. The button bound above lets the user reopen the installer if
            // they leave it.
            installGame(uri);
        }

        @Override
        public void onFailed() {
            myDialog.reSetTitle("下载失败，请检查网络");
            myDialog.setDownloadProgress("点击重试");
            myDialog.setOnInstallListener(new DownloadDialog.onInstallListener() {
                @Override
                public void onInstallOnclick() {
                    new DownloadTask(YDAccount.ydActivity, downloadListener).execute(mDownloadUrl);
                }
            });
        }

        @Override
        public void onProgress(int progress) {
            myDialog.setDownloadProgress("正在下载:" + progress + "%，请勿退出");
        }

        @Override
        public void onCanceled(Uri uri) {
            // A URI reported on cancel is treated as an installable package and is handed to the
            // installer right away.
            mUri = uri;
            installGame(uri);
            myDialog.setDownloadProgress("立即更新");
            myDialog.setOnInstallListener(new DownloadDialog.onInstallListener() {
                @Override
                public void onInstallOnclick() {
                    installGame(mUri);
                }
            });
        }
    };

    /**
     * Opens the package through ACTION_VIEW with the APK MIME type. The URI grant flags let the
     * installer read a content URI it does not own.
     */
    private void installGame(Uri uri) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        YDAccount.ydActivity.startActivity(i);
    }

    /**
     * Deletes every file whose name contains ".apk" in the app's external "download" directory. It
     * is reached when the update check returns a non-200 status.
     */
    private void deleteApk() {
        String absolutePath = YDAccount.ydActivity.getExternalFilesDir("download").getAbsolutePath();
        File versionFile = new File(absolutePath);
        File[] versionFiles = versionFile.listFiles();
        for (File file : versionFiles) {
            if (file.getName().contains(".apk")) {
                Log.e("hz", "contains .apk" + file.getName());
                file.delete();
            }
        }
    }

    //获取拓展信息
    public String getExtInfo() {
      // Delegates to PackageUtils.buildExt with the host activity.
      return   PackageUtils.buildExt(YDAccount.ydActivity);
    }

    //获取渠道信息
    public String getChannelInfo() {
       // Reads the channel id through PackageUtils. initSDK only logs the value.
       return PackageUtils.getCHANNELID(YDAccount.ydActivity);
    }

    public void createRole(String openId, String roleName) {
        // Reuses initSDKListener, so a successful reply also sets is_device_active and isInitSucc.
        YdPayHttpUsage.onEventCreateRole(APPID, DEVELOPER_KEY, openId, roleName, initSDKListener);
    }

    /**
     * Reads y_yddid from the /Android/qsdb/ file area. Only when it is empty, a fresh device UUID
     * is generated and written there, so the id stays the same across later calls.
     */
    public void setUdid() {
        String path = "/Android/qsdb/";
        String y_yddid = UserInfoUtils.getUdidInfo(YDAccount.ydActivity, path, "y_yddid");
        Log.e("hz:", "y_yddid:" + y_yddid);
        if (TextUtils.isEmpty(y_yddid)) {
            String deviceUUID = DeviceUtils.getDeviceUUID();
            Log.e("hz:", "y_yddid myUdid:" + deviceUUID);
            String udidInfoPath = UserInfoUtils.getUdidInfoPath(YDAccount.ydActivity, path);
            UserInfoUtils.writeTxtToFile(deviceUUID, udidInfoPath, "y_yddid");
        }
    }

    /**
     * Forwards to the listener saved by the last pay call that passed a non-null one. With no
     * listener the result is dropped.
     */
    public void onPayResult(int resultCode, String jsonStr) {

        if (payListener != null) {
            payListener.onPayResult(resultCode, jsonStr);
        }
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. APPID,
     * DEVELOPER_KEY and isInitSucc are static and shared regardless.
     */
    public static YdPay getInstance() {
        if (payObj == null) {
            payObj = new YdPay();
        }
        return payObj;
    }


}
