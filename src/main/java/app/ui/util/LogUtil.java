package app.ui.util;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log that either drop empty messages or log a marker instead.
 */
public class LogUtil {

    public static final boolean DEBUG = true;

    //至关重要的 TAG
    public static final String TAG = "tag";

    /**
     * Only null is dropped; an empty string is still logged.
     */
    public static void logDebug(String key, String value) {
        //调试信息
        if (null == value) {
            return;
        }

        //写入日志
        Log.d(key, value);
    }

    public static void logError(String msg) {
        //错误信息
        if (!StringUtils.isEmpty(msg)) {
            Log.e(TAG, msg);
        } else {
            // Reached only for null or empty msg, so the marker ends in "null" or nothing.
            Log.e(TAG, "==>数据为空:" + msg);
        }
    }

    public static void logError(String tag, String msg) {
        //错误信息
        if (!StringUtils.isEmpty(msg)) {
            // Empty messages are dropped silently here, unlike the logInfo and logWarn variants.
            Log.e(tag, msg);
        }
    }

    public static void logInfo(String msg) {
        //定义消息
        if (!StringUtils.isEmpty(msg)) {
            Log.i(TAG, msg);
        } else {
            Log.i(TAG, "==>数据为空:" + msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        //定义消息
        if (!StringUtils.isEmpty(msg)) {
            Log.i(tag, msg);
        } else {
            Log.i(tag, "==>数据为空:" + msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        //输出详细信息
        if (!StringUtils.isEmpty(msg)) {
            Log.v(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        //警示信息
        if (!StringUtils.isEmpty(msg)) {
            Log.w(tag, msg);
        } else {
            Log.w(tag, "==>数据为空:" + msg);
        }

    }
}
