/*
 * Stand-in for the El channel SDK (outside code that can't be had here): its exit ends the
 * game's activity.
 */
package com.el.sdk.mainchl;

import android.app.Activity;
import android.util.Log;

import com.el.sdk.management.ElManager;

public class SDKManagementImpl {
    private static SDKManagementImpl instance;

    public static synchronized SDKManagementImpl getInstace() {
        if (instance == null) {
            instance = new SDKManagementImpl();
        }
        return instance;
    }

    public void SDKexit(Activity activity) {
        Log.i(ElManager.TAG, "SDKexit");
        activity.finish();
    }
}
