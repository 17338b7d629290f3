package heading;

/**
 * Receives each new compass heading that CompassSensors computes.
 */
public interface CompassListener {

    /**
     * @param azimuth Heading in degrees clockwise from magnetic north.
     */
    void onNewAzimuth(float azimuth);
}
