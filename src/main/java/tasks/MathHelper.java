package tasks;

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
        return (int) Math.round(value);
    }
}
