package heading;

/**
 * Receives each new compass heading that CompassSensors computes.
 */
public interface CompassListener {
    /** Degrees clockwise from magnetic north, 0 to 360. */
    void onNewAzimuth(float azimuth);
}
