/*
 * Gathers package, version and channel facts and device details for request parameters, and joins
 * parameter maps into the sorted k=v form that SignUtils signs. buildExt pulls SIM facts from
 * SimInfoUtils, Build fields and the screen size from GlobalUtils into one JSON string.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * 包与渠道信息
 */
public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            // Reads versionCode from the package info, or 0 if the package can't be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 打包时写入清单的渠道号，没有则为 "yd" */
    public static String getLocalChannelId(Context context) {
        String channel = MutilChannelPackageUtils.getChannelFromMeta(context);
        return TextUtils.isEmpty(channel) ? "yd" : channel;
    }

    /** YdPay 初始化时保存的渠道号 */
    public static String getCHANNELID(Context context) {
        // Answers "" until something has saved a channelId preference.
        return PreferenceUtils.getPrefString("channelId", "");
    }

    /** 设备信息扩展参数（JSON） */
    public static String buildExt(Context context) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("imei", SimInfoUtils.getImei(context));
            // Joins all IMSIs with commas, so two SIMs give "a,b".
            ext.put("imsi", TextUtils.join(",", SimInfoUtils.getImsiList(context)));
            ext.put("simOperator", SimInfoUtils.getSimOperater(context));
            ext.put("operatorName", SimInfoUtils.getNetworkOperatorName(context));
            ext.put("brand", Build.BRAND);
            ext.put("model", Build.MODEL);
            ext.put("osVersion", Build.VERSION.RELEASE);
            ext.put("sdkInt", Build.VERSION.SDK_INT);
            ext.put("packageName", getPackageName(context));
            ext.put("versionCode", getVersionCode(context));
            // Puts width before height, e.g. "1080x1920".
            ext.put("screen", GlobalUtils.getScreenWidth(context) + "x" + GlobalUtils.getScreenHight(context));
        } catch (JSONException e) {
            // Any fields put before a failing put stay in the returned JSON.
            e.printStackTrace();
        }
        return ext.toString();
    }

    /** 按参数名排序拼成 k=v&k=v（值原样，不编码） */
    public static String mapToString(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in case-sensitive String order, uppercase before lowercase,
        // so the output doesn't depend on the caller's map order; for example, {json=j, appID=a,
        // ext=e} gives appID=a&ext=e&json=j.
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended raw through toString, so a null value prints as null and a value
            // holding & or = (such as "AT&T" inside ext) is not escaped.
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
