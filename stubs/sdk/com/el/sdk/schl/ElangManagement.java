/*
 * Stand-in for the El channel SDK's sign-in (outside code that can't be had here). It signs in a
 * stand-in player of this device and answers sdk_loginOnSuccess with a token that the SDK
 * server stand-in can read (Base64 of "uid:uname").
 */
package com.el.sdk.schl;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.el.sdk.bean.CpuserDao;
import com.el.sdk.management.ElManager;

import java.nio.charset.Charset;

public class ElangManagement {
    private static ElangManagement instance;

    public static synchronized ElangManagement getInstace() {
        if (instance == null) {
            instance = new ElangManagement();
        }
        return instance;
    }

    public void SDKLogin(Activity activity) {
        String uid = "el" + Integer.toHexString(activity.getPackageName().hashCode());
        String uname = "player_" + uid;
        String token = Base64.encodeToString((uid + ":" + uname).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        Log.i(ElManager.TAG, "SDKLogin " + uid);
        ElManager.getInstance().getDockingInterface().sdk_loginOnSuccess(new CpuserDao(uid, uname, token));
    }
}
