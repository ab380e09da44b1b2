// Stand-in for androidx.multidex.MultiDexApplication: only what this app uses (its Application superclass);
// a JVM host loads every class without MultiDex.
package androidx.multidex;

import android.app.Application;

/**
 * The androidx class installs MultiDex in attachBaseContext; this one adds nothing to Application.
 */
public class MultiDexApplication extends Application {
}
