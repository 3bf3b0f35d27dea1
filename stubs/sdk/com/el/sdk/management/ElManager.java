/*
 * Stand-in for the El channel SDK (sign-in and billing, outside code that can't be had here).
 * It keeps the game's callbacks, answers init and logout, logs what the game hands it under the
 * tag "ElSDK", and answers every payment unpaid: no sdk_payOnsuccess ever comes.
 */
package com.el.sdk.management;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.bean.SdkRoleBean;
import com.el.sdk.interfaces.SDKDockingInterface;

public class ElManager {
    public static final String TAG = "ElSDK";
    private static ElManager instance;
    private SDKDockingInterface dockingInterface;

    public static synchronized ElManager getInstance() {
        if (instance == null) {
            instance = new ElManager();
        }
        return instance;
    }

    /** The callbacks given to SDKinit; the sign-in part of the stand-in answers through them. */
    public SDKDockingInterface getDockingInterface() {
        return dockingInterface;
    }

    public void SDKinit(Activity activity, boolean landscape, SDKDockingInterface dockingInterface) {
        this.dockingInterface = dockingInterface;
        Log.i(TAG, "SDKinit landscape=" + landscape);
        dockingInterface.sdk_initOnSuccess(1);
    }

    public void SDKloguot(Activity activity) {
        Log.i(TAG, "SDKloguot");
        if (dockingInterface != null) {
            dockingInterface.sdk_loginoutOnsuccess(1);
        }
    }

    public void SDKupRoleInfo(Activity activity, SdkRoleBean bean) {
        Log.i(TAG, "SDKupRoleInfo " + bean);
    }

    public void SDKpay(Activity activity, SDKpayBean bean) {
        Log.i(TAG, "SDKpay unpaid " + bean);
    }

    public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
    public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
    public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
    public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
    public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
    public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
    public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent.getAction());
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
