/*
 * Reads the channel number that packaging writes into the app's manifest meta-data.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MutilChannelPackageUtils {
    public static final String CHANNEL_META_KEY = "YD_CHANNEL";

    /** 清单 meta-data YD_CHANNEL 中的渠道号，没有则为 "" */
    public static String getChannelFromMeta(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all, and a numeric value
            // comes back in its string form through String.valueOf.
            if (info.metaData != null && info.metaData.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(info.metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package is only logged, and the method answers ""
            // just as for a missing key.
            e.printStackTrace();
        }
        return "";
    }
}
