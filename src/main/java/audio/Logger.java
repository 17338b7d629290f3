package audio;

/**
 * The latest sound level in decibels, shared by the recorder that measures it and the dial that
 * shows it.
 */
public final class Logger {
    /** Last reported level in dB; 0 until something is measured. */
    public static float soundLevel;

    private Logger() {
    }

    /** Stores a new measured level. */
    public static void reportDecibels(float decibels) {
        soundLevel = decibels;
    }

    /** Same as reportDecibels. */
    public static void log(float decibels) {
        reportDecibels(decibels);
    }
}
