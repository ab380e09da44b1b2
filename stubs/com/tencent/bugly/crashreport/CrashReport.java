// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport): only the members this app calls.
// No crash service: the call is recorded so a test can read it.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
