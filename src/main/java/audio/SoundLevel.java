package audio;

/**
 * The latest sound level in decibels, shared by the recorder that measures it and the dial that
 * shows it.
 */
public final class SoundLevel {
    /** Last reported level in dB; 0 until something is measured. */
    public static float soundLevel;

    private SoundLevel() {
    }

    /** Stores a new measured level. */
    public static void reportDecibels(float decibels) {
        // The last write wins, with no averaging or range check.
        soundLevel = decibels;
    }
}
