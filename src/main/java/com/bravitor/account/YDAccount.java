/*
 * Holds the game's activity, app id and open key in static fields for the rest of the SDK, and
 * sets up preferences and resource lookup when init is called. init has to run before
 * getChannelInfo or goRealName, because both use the stored activity.
 */
package com.bravitor.account;

import android.app.Activity;

import com.bravitor.account.activity.LoginSDKActivity;
import com.bravitor.account.listener.YDAccountCallback;
import com.bravitor.account.util.PackageUtils;
import com.bravitor.account.util.PreferenceUtils;
import com.bravitor.account.util.ResUtils;

/**
 * 账号SDK入口：游戏启动时先调用 init
 */
public class YDAccount {
    public static Activity ydActivity;
    public static String ydAppId = "";
    public static String ydOpenKey = "";
    private static YDAccount instance;

    /**
     * Lazily creates one shared instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized YDAccount getInstance() {
        if (instance == null) {
            instance = new YDAccount();
        }
        return instance;
    }

    public void init(Activity activity, String appId, String openKey) {
        ydActivity = activity;
        ydAppId = appId;
        ydOpenKey = openKey;
        PreferenceUtils.initPreferenceUtils(activity);
        ResUtils.setPkgName(activity, activity.getPackageName());
    }

    /** 保存的渠道号 */
    public String getChannelInfo() {
        return PackageUtils.getCHANNELID(ydActivity);
    }

    /** 打开实名认证页，认证成功后回调（可为 null） */
    public void goRealName(YDAccountCallback callback) {
        LoginSDKActivity.realName(ydActivity, callback);
    }
}
