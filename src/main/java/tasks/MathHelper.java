package tasks;

import androidx.camera.core.Logger;

/**
 * Rounding used for display values.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /**
     * Rounds to the nearest whole number, halves upward: 2.5 gives 3 and -2.5 gives -2.
     */
    public static int round(double value) {
        // Math.round returns a long here. Callers keep values within int range, where the cast
        // keeps the rounded value.
        return (int) Math.round(value);
    }

    /**
     * Logs a debug message of the camera code.
     */
    public static void logDebug(String tag, String message) {
        Logger.d(tag, message);
    }

    /**
     * Logs a warning of the camera code with its cause.
     */
    public static void logWarning(String tag, String message, Throwable cause) {
        Logger.w(tag, message, cause);
    }
}
