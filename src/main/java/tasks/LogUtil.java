package tasks;

import android.util.Log;

/**
 * Error logging for the task runners.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String tag, String message, Throwable error) {
        // Logged at error level together with the throwable's stack trace.
        Log.e(tag, message, error);
    }
}
