package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of the step counter: the step summary and the date the saved steps belong to.
 */
public final class StepTexts {
    private StepTexts() {
    }

    /** For example "1,234 steps today". */
    public static String formatSteps(int steps) {
        // Locale.US keeps the comma grouping on every device.
        return String.format(Locale.US, "%,d steps today", steps);
    }

    /** Today's date as yyyy-MM-dd, the value stored under "TodayDate". */
    public static String getTodayDate() {
        // A new formatter on each call, since SimpleDateFormat instances are not meant to be
        // shared between threads. The date uses the default time zone, so the day turns at local
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
