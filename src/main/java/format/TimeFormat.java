package format;

import java.util.Locale;

/**
 * Text for the recorder timers: the time elapsed since a recording started.
 */
public final class TimeFormat {

    private TimeFormat() {
    }

    /**
     * Formats an elapsed time as "mm:ss", or as "HH:mm:ss" once it reaches an hour, e.g. 65000
     * gives "01:05" and 3725000 gives "01:02:05". Negative values count as zero.
     *
     * @param elapsedMillis Elapsed time in milliseconds.
     * @return The elapsed time text.
     */
    public static String formatElapsed(long elapsedMillis) {
        long totalSeconds = Math.max(0L, elapsedMillis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds / 60L) % 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
