/*
 * Reads the current screen height and width in pixels from the context's display metrics;
 * PackageUtils.buildExt uses both for its screen field.
 */
package com.bravitor.account.util;

import android.content.Context;

public class GlobalUtils {
    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
