/*
 * Runs the SDK's account screen in one activity. The static login and realName entry points store
 * the host activity and callbacks in static fields, then start this activity, and onCreate picks
 * the real-name page or the login page from the intent extra. Submitting either form posts to the
 * account server through YdPayHttpUsage, and ServerReply handles the reply on the main thread. A
 * successful login saves the account, calls the login callback, creates the float view on the host
 * and starts the heartbeat before finishing; a successful real-name check updates
 * HeartBeatReport.age and calls the real-name callback.
 */
package com.bravitor.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.bravitor.account.YDAccount;
import com.bravitor.account.listener.OnLoginFragmentListener;
import com.bravitor.account.listener.YDAccountCallback;
import com.bravitor.account.listener.YDAccountModel;
import com.bravitor.account.listener.YDAccountSwitchCallback;
import com.bravitor.account.net.HttpResponseHandler;
import com.bravitor.account.net.YdPayHttpUsage;
import com.bravitor.account.ui.FloatView;
import com.bravitor.account.ui.MoregameFragment;
import com.bravitor.account.util.AccountUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;
import com.bravitor.account.util.security.MD5Utils;

import org.json.JSONObject;

/**
 * 账号界面：账号密码登录页、更多游戏、实名认证页
 */
public class LoginSDKActivity extends Activity implements OnLoginFragmentListener {
    private static final String EXTRA_PAGE = "page";
    private static final String PAGE_REALNAME = "realname";

    /**
     * Static so that state set by login or realName reaches the new activity instance; the last
     * caller wins, so a second login replaces the previous host and callback.
     */
    private static Activity hostActivity;
    private static YDAccountCallback loginCallback;
    private static YDAccountCallback realNameCallback;
    private static YDAccountSwitchCallback switchUserCallback;
    private static FloatView floatView;

    /** 悬浮球与用户中心：0 移除悬浮球，1 打开 bundle 中 "url" 的页面 */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (floatView != null) {
                    floatView.destroy();
                    floatView = null;
                }
            } else if (msg.what == 1 && hostActivity != null) {
                Intent intent = new Intent(hostActivity, YdWebPayActivity.class);
                intent.putExtra("url", msg.getData().getString("url"));
                hostActivity.startActivity(intent);
            }
        }
    };

    private View loginPage;

    /**
     * Saves appId and openKey in preferences under yd_appid and yd_openkey before opening the
     * login page.
     */
    public static void login(Activity activity, String appId, String openKey, YDAccountCallback callback) {
        hostActivity = activity;
        loginCallback = callback;
        PreferenceUtils.initPreferenceUtils(activity.getApplicationContext());
        PreferenceUtils.setPrefString("yd_appid", appId);
        PreferenceUtils.setPrefString("yd_openkey", openKey);
        activity.startActivity(new Intent(activity, LoginSDKActivity.class));
    }

    /** YDAccount.goRealName 打开实名认证页 */
    public static void realName(Activity activity, YDAccountCallback callback) {
        hostActivity = activity;
        realNameCallback = callback;
        // The extra switches onCreate to the real-name layout instead of the login form.
        activity.startActivity(new Intent(activity, LoginSDKActivity.class).putExtra(EXTRA_PAGE, PAGE_REALNAME));
    }

    /** 退出登录：停止心跳，清除登录状态 */
    public static void logout(Context context) {
        if (HeartBeatReport.countDownTimer != null) {
            HeartBeatReport.countDownTimer.cancel();
        }
        PreferenceUtils.setPrefBoolean(PreferenceUtils.LOGINSTATUS, false);
    }

    public static YDAccountCallback getLoginCallback() {
        return loginCallback;
    }

    public static YDAccountSwitchCallback getSwitchUserCallback() {
        return switchUserCallback;
    }

    public static void setSwitchUserCallback(YDAccountSwitchCallback callback) {
        switchUserCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResUtils.setPkgName(this, getPackageName());
        PreferenceUtils.initPreferenceUtils(getApplicationContext());
        setContentView(ResUtils.getLayout("yd_activity_login"));
        ViewGroup content = (ViewGroup) findViewById(ResUtils.getId("yd_activity_login_content"));
        // The real-name page returns early, so only its binding button gets a listener on this
        // path.
        if (PAGE_REALNAME.equals(getIntent().getStringExtra(EXTRA_PAGE))) {
            getLayoutInflater().inflate(ResUtils.getLayout("yd_realname"), content, true);
            findViewById(ResUtils.getId("yd_realname_binding")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRealName();
                }
            });
            return;
        }
        // Inflated with attachToRoot false and then added by hand, so loginPage refers to the
        // login view itself, which the more-game button and exit hide and show.
        loginPage = getLayoutInflater().inflate(ResUtils.getLayout("yd_login"), content, false);
        content.addView(loginPage);
        findViewById(ResUtils.getId("yd_login_common_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });
        findViewById(ResUtils.getId("yd_login_more_game")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment gets the current orientation and this activity as its listener, so
                // its exit call comes back here; the login view is hidden while the fragment sits
                // in the same container under the tag moregame.
                MoregameFragment fragment = MoregameFragment.newInstance(getResources().getConfiguration().orientation);
                fragment.setOnLoginFragmentListener(LoginSDKActivity.this);
                loginPage.setVisibility(View.GONE);
                getFragmentManager().beginTransaction()
                        .add(ResUtils.getId("yd_activity_login_content"), fragment, "moregame").commit();
            }
        });
    }

    @Override
    public void exit(boolean finish) {
        // With false, the lookup by the moregame tag makes a repeated call harmless: no fragment
        // is found and the login view is just shown again.
        if (finish) {
            finish();
            return;
        }
        android.app.Fragment fragment = getFragmentManager().findFragmentByTag("moregame");
        if (fragment != null) {
            getFragmentManager().beginTransaction().remove(fragment).commit();
        }
        loginPage.setVisibility(View.VISIBLE);
    }

    private String text(String idName) {
        // Reads an EditText by resource name and trims it, so input made only of spaces counts as
        // empty in the checks that follow.
        return ((EditText) findViewById(ResUtils.getId(idName))).getText().toString().trim();
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** 账号服务端应答：200 交给 onOk(content)，其他显示服务端的提示 */
    private abstract class ServerReply extends HttpResponseHandler {
        ServerReply() {
            super(Looper.getMainLooper());
        }

        abstract void onOk(JSONObject content) throws Exception;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            try {
                JSONObject reply = new JSONObject(response);
                if (reply.getInt("statusCode") == 200) {
                    onOk(reply.getJSONObject("content"));
                    return;
                }
                String message = reply.optString("message");
                toast(TextUtils.isEmpty(message) ? reply.optString("statusInfo") : message);
            } catch (Exception e) {
                onFailure(-2);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            toast(getString(ResUtils.getString("yd_login_sdk_activity_fail_to_login")));
        }
    }

    private void submitLogin() {
        final String userName = text("yd_commonlogin_username");
        final String password = text("yd_commonlogin_password");
        if (TextUtils.isEmpty(userName)) {
            toast(getString(ResUtils.getString("yd_login_please_input_account")));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast(getString(ResUtils.getString("yd_login_please_input_psw")));
            return;
        }
        // Only the MD5 of the password is sent, and onLoggedIn stores that same hash with the
        // account.
        final String passwd = MD5Utils.md5(password);
        YdPayHttpUsage.accountLogin(AccountUtils.getAPPID(), AccountUtils.getOpenKey(), userName, passwd, new ServerReply() {
            @Override
            void onOk(JSONObject content) throws Exception {
                onLoggedIn(content, passwd);
            }
        });
    }

    /**
     * uid and userName are required: getString throws when either is missing, and ServerReply
     * turns that into a failure toast, while tel and token default to empty. The record becomes
     * the current account and is also stored under its uid in account_password. When the reply has
     * no age, HeartBeatReport.age defaults to 18.
     */
    private void onLoggedIn(JSONObject content, String passwd) throws Exception {
        JSONObject account = new JSONObject();
        account.put("uid", content.getString("uid"));
        account.put("userName", content.getString("userName"));
        account.put("passwd", passwd);
        account.put("tel", content.optString("tel"));
        account.put("token", content.optString("token"));
        PreferenceUtils.setPrefString(PreferenceUtils.CUR_ACCOUNT, account.toString());
        PreferenceUtils.setPrefJsonNoWriteOver("account_password", content.getString("uid"), account);
        PreferenceUtils.setPrefBoolean(PreferenceUtils.LOGINSTATUS, true);
        PreferenceUtils.setPrefInt("antiAddictionSwitch", content.optInt("antiAddictionSwitch"));
        HeartBeatReport.age = content.optInt("age", 18);
        toast(getString(ResUtils.getString("yd_login_sdk_activity_welcome")) + content.getString("userName"));
        if (loginCallback != null) {
            loginCallback.callback(model(account));
        }
        // The float view is attached only to a host that is still alive; mainHandler message 0
        // removes it later.
        if (hostActivity != null && !hostActivity.isFinishing()) {
            floatView = FloatView.getInstance(hostActivity, hostActivity, mainHandler);
        }
        // The heartbeat starts even when no login callback is set, and it starts before the
        // activity finishes.
        HeartBeatReport.toGetTimeInterval();
        finish();
    }

    /**
     * optString turns missing fields into empty strings instead of throwing.
     */
    private static YDAccountModel model(JSONObject account) {
        YDAccountModel model = new YDAccountModel();
        model.setUid(account.optString("uid"));
        model.setPassword(account.optString("passwd"));
        model.setPhoneNumber(account.optString("tel"));
        model.setAccountName(account.optString("userName"));
        return model;
    }

    private void submitRealName() {
        String name = text("yd_realname_edit");
        String idNumber = text("yd_realname_number");
        if (TextUtils.isEmpty(name)) {
            toast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            toast("请输入身份证号");
            return;
        }
        // Takes the uid from the account saved at login. With nothing saved, the default {} gives
        // an empty uid, and a stored value that is not valid JSON makes the method return without
        // any message.
        final JSONObject account;
        try {
            account = new JSONObject(PreferenceUtils.getPrefString(PreferenceUtils.CUR_ACCOUNT, "{}"));
        } catch (Exception e) {
            return;
        }
        YdPayHttpUsage.realName(AccountUtils.getAPPID(), AccountUtils.getOpenKey(), account.optString("uid"), name, idNumber,
                new ServerReply() {
                    @Override
                    void onOk(JSONObject content) throws Exception {
                        // Unlike login, age is required here, so a missing field ends in
                        // onFailure. If the heartbeat had stopped on timeout, the flag is cleared
                        // and scheduling restarts.
                        HeartBeatReport.age = content.getInt("age");
                        if (HeartBeatReport.TIMEOUT_FLAG) {
                            HeartBeatReport.TIMEOUT_FLAG = false;
                            HeartBeatReport.toGetTimeInterval();
                        }
                        if (realNameCallback != null) {
                            realNameCallback.callback(model(account));
                        }
                        finish();
                    }
                });
    }
}
