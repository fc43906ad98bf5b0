/*
 * Thin wrappers over SimpleDateFormat that read the current time, parse text to a Date and format
 * epoch milliseconds, all in the default locale.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helper on the device's real clock and default time zone.
 */
public class DateUtils {

    public static Date now() {
        return new Date();
    }

    /**
     * Text that does not match the pattern is a programming error here, so it is thrown unchecked.
     */
    public static Date parse(String pattern, String text) {
        try {
            // A new formatter is made on each call, so no formatter instance is shared between
            // threads.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("\"" + text + "\" does not match " + pattern, e);
        }
    }

    /**
     * millis are milliseconds since the epoch.
     */
    public static String format(String pattern, long millis) {
        // The fields are formatted in the default time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
