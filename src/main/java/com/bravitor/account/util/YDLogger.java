/*
 * Writes SDK log lines under the YDLogger tag: trace points at info level, other messages at warn
 * level.
 */
package com.bravitor.account.util;

import android.util.Log;

public class YDLogger {
    private static final String TAG = "YDLogger";

    /** 打点：记录调用者与时间 */
    public static void traceLogging() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Frame 3 is taken as the caller; a stack with fewer than four frames logs "?".
        String caller = stack.length > 3 ? stack[3].getClassName() + "." + stack[3].getMethodName() : "?";
        Log.i(TAG, "trace " + caller + " at " + System.currentTimeMillis());
    }

    public static void self(String message) {
        Log.w(TAG, message);
    }
}
