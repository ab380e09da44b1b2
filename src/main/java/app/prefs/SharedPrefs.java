package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.locationphone.MyApplication;

/**
 * 基础SharedPreferences  轻量级存贮读写 不适合大量任务的操作，这些涉及到ANR异常
 */
public abstract class SharedPrefs {
    /**
     * Name of the private preferences file that every accessor in this class reads and writes.
     */
    public final static String CONFIG_NAME = "config";

    /**
     * Cached by the first getPrefs call and shared by all callers from then on.
     */
    public static SharedPreferences prefs;

    /**
     * Clears every key in the file, user data and SOS counters included; commit writes on the
     * calling thread.
     */
    public static void clearAll() {
        getPrefs(MyApplication.getInstance()).edit().clear().commit();
    }

    public static void clearString(Context con, String key) {
        // Stores "" rather than removing the key, so later reads return "" instead of the caller's
        // default.
        getPrefs(con).edit().putString(key, "").commit();
    }

    public static boolean getBoolean2(Context con, String key, boolean b) {
        return getPrefs(con).getBoolean(key, b);
    }

    public static float getFloat2(Context con, String key, float b) {
        return getPrefs(con).getFloat(key, b);
    }

    /**
     * Opens the file only once. Later calls return the cached instance and ignore the Context
     * passed in.
     */
    public static SharedPreferences getPrefs(Context con) {
        if (prefs == null) {
            prefs = con.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getInt2(Context con, String key, int defaultvalue) {
        return getPrefs(con).getInt(key, defaultvalue);
    }

    public static long getLong2(Context con, String key, long defaultvalue) {
        return getPrefs(con).getLong(key, defaultvalue);
    }

    public static String getString2(Context con, String key, String defaultvalue) {
        return getPrefs(con).getString(key, defaultvalue);
    }

    public static void putBoolean2(Context con, String key, boolean b) {
        getPrefs(con).edit().putBoolean(key, b).commit();
    }

    public static void putFloat2(Context con, String key, float b) {
        getPrefs(con).edit().putFloat(key, b).commit();
    }

    public static void putInt2(Context con, String key, int b) {
        getPrefs(con).edit().putInt(key, b).commit();
    }

    public static void putLong2(Context con, String key, long b) {
        getPrefs(con).edit().putLong(key, b).commit();
    }

    public static void putString2(Context con, String key, String b) {
        getPrefs(con).edit().putString(key, b).commit();
    }
}
