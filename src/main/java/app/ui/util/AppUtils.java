/*
 * Reports whether the running app was built debuggable by testing the debuggable bit in its
 * application flags.
 */
package app.ui.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
