// Stand-in for JPush (cn.jpush.android.api): only the members this app calls. No push service:
// the calls are recorded so a test can read them.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialized;
    public static String alias;
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /** Stands in for the push channel: hands a custom message to the app's registered receiver once init has run. */
    public static void deliverCustomMessage(Context context, String message) {
        if (initialized) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, message));
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        // Stored at once; JPush sends the alias to its server and reports the result later through
        // the receiver's onAliasOperatorResult.
        JPushInterface.alias = alias;
    }
}
