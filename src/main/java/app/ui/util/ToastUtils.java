/*
 * Shows short toasts from any thread by posting them to a handler on the main looper, using an
 * application context stored once through setContext.
 */
package app.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts with the application context given once in setContext; safe to call from any thread,
 * the toast is posted to the main looper.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must be set through setContext before any toast is shown; storing the application context
     * avoids holding on to an activity.
     */
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShort(String text) {
        toast(text, false);
    }

    public static void showCenter(String text) {
        toast(text, true);
    }

    private static void toast(String text, boolean center) {
        // The text and the centering choice are captured when the call is made; the context is
        // read only when the posted runnable runs.
        handler.post(() -> {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }
}
