package mathutil;

/**
 * Small arithmetic helpers of the drawing view.
 */
public final class MathUtils {
    private MathUtils() {
    }

    /**
     * Returns (a - b) * fraction + offset; with a = end, b = start and offset = start this is the
     * linear interpolation from start to end.
     */
    public static float interpolate(float a, float b, float fraction, float offset) {
        // For start 2, end 10 and fraction 0.25: (10 - 2) × 0.25 + 2 = 4.
        return (a - b) * fraction + offset;
    }
}
