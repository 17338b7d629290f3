package viewsupport;

/**
 * A touch position with the time in milliseconds at which it was recorded.
 */
public final class TimedPoint {
    public final float x;
    public final float y;
    public final long time;

    public TimedPoint(float x, float y, long time) {
        this.x = x;
        this.y = y;
        // Subtracting the times of two points gives the milliseconds between them.
        this.time = time;
    }
}
