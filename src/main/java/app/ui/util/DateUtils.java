/*
 * Parses a date string against a pattern the caller gives and returns epoch milliseconds, mapping
 * bad input to 0.
 */
package app.ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Returns 0 when the date is null or does not match the pattern.
     */
    public static long parseToMillis(String date, String pattern) {
        if (date == null) return 0;
        try {
            // A new formatter is made on every call, so no SimpleDateFormat instance is shared
            // between threads.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
