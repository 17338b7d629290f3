package autoscroll;

/**
 * Scroll speed ramp of an auto-scroller: the value rises from 0 to 0.5 over rampUpDuration after
 * start and, once stopped, goes from 1 - stopValue to 1 over rampDownDuration. Times are
 * animation-clock milliseconds; stopTime -1 means not stopped.
 */
public final class ScrollRamp {
    public int rampUpDuration;
    public int rampDownDuration;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    /**
     * Target scroll velocity in pixels per millisecond; its sign is the direction.
     */
    public float velocityY;

    public ScrollRamp(int rampUpDuration, int rampDownDuration) {
        this.rampUpDuration = rampUpDuration;
        this.rampDownDuration = rampDownDuration;
    }

    public float getValueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        // A stopTime of -1, or any time before stopTime, still follows the ramp-up.
        if (stopTime < 0 || now < stopTime) {
            // Example: 250 ms after start with rampUpDuration 500 gives 0.5 × 0.5 = 0.25. From 500
            // ms on it stays 0.5.
            return 0.5f * clamp((now - startTime) / (float) rampUpDuration);
        }
        // Example: with stopValue 0.5, 250 ms into a 500 ms ramp-down gives 0.5 + 0.5 × 0.5 =
        // 0.75, reaching 1 at 500 ms.
        return (1.0f - stopValue) + stopValue * clamp((now - stopTime) / (float) rampDownDuration);
    }

    private static float clamp(float value) {
        // Keeps times before the start or past the duration from leaving the 0 to 1 range.
        return Math.max(0.0f, Math.min(1.0f, value));
    }
}
