package helpers;

/**
 * Small maths helpers of the calculators.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /** The amount in whole cents, rounded half up. */
    public static long roundCents(double amount) {
        // Math.round rounds halves toward positive infinity: 0.125 gives 12.5 and so 13, while
        // -0.125 gives -12.
        return Math.round(amount * 100);
    }
}
