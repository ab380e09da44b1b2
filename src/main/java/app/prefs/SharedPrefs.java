/*
 * Wraps one SharedPreferences file named config with static typed getters and setters. The first
 * call to getPrefs opens the file in private mode from whatever context it receives and caches it
 * in prefs; later calls reuse it and ignore their context. Every write uses commit(), which saves
 * synchronously on the calling thread, and its success result is dropped.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.locationphone.MyApplication;

/**
 * 基础SharedPreferences  轻量级存贮读写 不适合大量任务的操作，这些涉及到ANR异常
 */
public abstract class SharedPrefs {
    public final static String CONFIG_NAME = "config";

    public static SharedPreferences prefs;

    public static void clearAll() {
        // Removes every key, so later reads return their default values.
        getPrefs(MyApplication.getInstance()).edit().clear().commit();
    }

    public static void clearString(Context con, String key) {
        // Stores an empty string instead of removing the key, so getString then returns "" rather
        // than its defValue.
        getPrefs(con).edit().putString(key, "").commit();
    }

    public static boolean getBoolean(Context con, String key, boolean defValue) {
        return getPrefs(con).getBoolean(key, defValue);
    }

    public static float getFloat(Context con, String key, float defValue) {
        return getPrefs(con).getFloat(key, defValue);
    }

    public static SharedPreferences getPrefs(Context con) {
        if (prefs == null) {
            prefs = con.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getInt(Context con, String key, int defValue) {
        return getPrefs(con).getInt(key, defValue);
    }

    public static long getLong(Context con, String key, long defValue) {
        return getPrefs(con).getLong(key, defValue);
    }

    /**
     * defValue is returned only when the key is absent.
     */
    public static String getString(Context con, String key, String defValue) {
        return getPrefs(con).getString(key, defValue);
    }

    public static void putBoolean(Context con, String key, boolean value) {
        getPrefs(con).edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context con, String key, float value) {
        getPrefs(con).edit().putFloat(key, value).commit();
    }

    public static void putInt(Context con, String key, int value) {
        getPrefs(con).edit().putInt(key, value).commit();
    }

    public static void putLong(Context con, String key, long value) {
        getPrefs(con).edit().putLong(key, value).commit();
    }

    public static void putString(Context con, String key, String value) {
        getPrefs(con).edit().putString(key, value).commit();
    }
}
