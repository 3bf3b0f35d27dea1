/*
 * Returns the appId and openKey saved in preferences under yd_appid and yd_openkey, falling back
 * to the values currently held in YDAccount's static fields.
 */
package com.bravitor.account.util;

import com.bravitor.account.YDAccount;

/**
 * 账号界面使用的 appId 与 openKey：登录时保存的，未登录过则为 YDAccount 初始化的
 */
public class AccountUtils {
    public static String getAPPID() {
        return PreferenceUtils.getPrefString("yd_appid", YDAccount.ydAppId);
    }

    public static String getOpenKey() {
        return PreferenceUtils.getPrefString("yd_openkey", YDAccount.ydOpenKey);
    }
}
