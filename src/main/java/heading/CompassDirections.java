package heading;

/**
 * Names the side of the world a heading points to.
 */
public class CompassDirections {
    /**
     * North, north-east, east, south-east, south, south-west, west, north-west and north again,
     * one per 45 degrees from 0 to 360. Filled once by the compass screen.
     */
    public static String[] directionNames;

    /** For example "93° E" for 93.4 degrees. */
    public String format(float azimuth) {
        int degrees = Math.round(azimuth) % 360;
        return degrees + "° " + directionNames[Math.round(degrees / 45f)];
    }
}
