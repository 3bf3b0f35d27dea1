/*
 * Stores and reads values in the app's default SharedPreferences through one Context kept in a
 * static field, so initPreferenceUtils must run before any other call here except clearPreference.
 * Until then every getter returns its default, hasKey returns false and every setter does nothing.
 * The JSON helpers keep a JSON object as one string under key and change a single field of it by
 * reading it, editing it and writing it back. Every write uses commit, so it finishes
 * synchronously on the calling thread.
 */
package com.bravitor.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUtils {
    public static final String CUR_ACCOUNT = "cur_account";
    public static final String LOGINSTATUS = "login_status";
    /**
     * Used by every method except clearPreference; it is null until initPreferenceUtils runs,
     * which is why each method checks it first.
     */
    private static Context mContext;
    /**
     * Works on whatever preferences the caller passes, not only the default ones reached through
     * mContext, and removes all their keys in one commit.
     */
    public static void clearPreference(SharedPreferences sharedPreferences) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        if (mContext == null) {
            return defValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(key, defValue);
    }

    public static float getPrefFloat(String key, float defValue) {
        if (mContext == null) {
            return defValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).getFloat(key, defValue);
    }

    public static int getPrefInt(String key, int defValue) {
        if (mContext == null) {
            return defValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).getInt(key, defValue);
    }

    public static long getPrefLong(String key, long defValue) {
        if (mContext == null) {
            return defValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).getLong(key, defValue);
    }

    public static String getPrefString(String key, String defValue) {
        if (mContext == null) {
            return defValue;
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).getString(key, defValue);
    }

    public static boolean hasKey(String key) {
        if (mContext == null) {
            return false;
        }
        return PreferenceManager.getDefaultSharedPreferences(mContext).contains(key);
    }

    /**
     * Stores the given context as it is; a later call replaces it, and all methods then read and
     * write that context's default preferences.
     */
    public static void initPreferenceUtils(Context context) {
        mContext = context;
    }

    /**
     * Parses the string under key as a JSON object, drops subKey and writes the result back. A
     * missing key reads as "{}", so removing from it still stores "{}" under key. Text that is not
     * a JSON object raises JSONException, which is logged, and nothing is written.
     */
    public static void removeJsonKey(String key, String subKey) {
        if (subKey == null || mContext == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String value = prefs.getString(key, "{}");

        try {
            JSONObject json = new JSONObject(value);
            json.remove(subKey);
            prefs.edit().putString(key, json.toString())
                    .commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setPrefBoolean(String key, boolean value) {
        if (mContext == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(key, value).commit();
    }

    public static void setPrefFloat(String key, float value) {
        if (mContext == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putFloat(key, value).commit();
    }

    public static void setPrefInt(String key, int value) {
        if (mContext == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putInt(key, value).commit();
    }

    /**
     * Sets subKey to value inside the JSON object stored under key. For example, with nothing
     * stored, setPrefJson("k", "a", 3) writes {"a":3}, and a second call with "a" and 5 turns it
     * into {"a":5}.
     */
    public static void setPrefJson(String key, String subKey, int value) {
        if (subKey == null || mContext == null) {
            return;
        }

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String string_json = prefs.getString(key, "{}");

        try {
            JSONObject json = new JSONObject(string_json);
            json.put(subKey, value);
            prefs.edit().putString(key, json.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setPrefJsonNoWriteOver(String key, String subKey, JSONObject subJson) {
        if (subKey == null || mContext == null || subJson == null) {
            return;
        }

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        String string_json = prefs.getString(key, "{}");

        try {
            JSONObject json = new JSONObject(string_json);
            // put replaces any value already under subKey, so the nested object is written over as
            // in setPrefJson; only the other fields of the stored object are kept.
            json.put(subKey, subJson);
            prefs.edit().putString(key, json.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setPrefString(String key, String value) {
        if (mContext == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(key, value).commit();
    }

    /**
     * Writes to the same default preferences as the setPref methods, so getPrefLong reads the
     * value back.
     */
    public static void setSettingLong(String key, long value) {
        if (mContext == null) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putLong(key, value).commit();
    }
}
