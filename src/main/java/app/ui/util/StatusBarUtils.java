/*
 * Reads the status bar height and styles the status bar of an activity's window: its colour,
 * whether content is drawn under it, and whether its icons are dark.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // The height is looked up by the framework's dimen name; the method returns 0 when that
        // resource is absent.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * fullScreen lays the content under a transparent status bar, otherwise the bar gets the colour
     * colorRes; darkFont draws the bar's icons dark.
     */
    public static void setStatusBar(Activity activity, boolean fullScreen, boolean darkFont, int colorRes) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds, so
        // this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(fullScreen ? Color.TRANSPARENT : activity.getResources().getColor(colorRes));
        // LAYOUT_FULLSCREEN lets content extend under the bar and LAYOUT_STABLE keeps the insets
        // steady; since the whole visibility value is replaced, a non-fullscreen call also clears
        // the flags set by an earlier call.
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        window.getDecorView().setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
