package heading;

/**
 * Receives the compass heading.
 */
public interface CompassListener {
    /** Degrees clockwise from magnetic north, 0 to 360. */
    void onNewAzimuth(float azimuth);
}
