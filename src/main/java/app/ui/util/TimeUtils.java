/*
 * Formats a count of seconds as zero-padded hours, minutes and seconds.
 */
package app.ui.util;

import java.util.Locale;

public class TimeUtils {

    /**
     * Seconds as "HH时mm分ss秒", e.g. 3725 gives "01时02分05秒".
     */
    public static String formatDuration(long seconds) {
        // Hours do not wrap at 24, so 90000 gives "25时00分00秒".
        return String.format(Locale.CHINA, "%02d时%02d分%02d秒", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
