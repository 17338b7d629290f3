package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Torch helper data. Built with a Context it reads and writes the torch-mode flags in the app's
 * default preferences file ("flash_on" is the steady light the home-screen widget shows). Built
 * with a number it is the Morse table: englishChars[i] is sent as morseCodes[i].
 */
public final class PrefHelper {
    /**
     * These keys name values saved on the device, so renaming one drops the saved state. The
     * widget also reads flash_on.
     */
    private static final String KEY_FLASH_ON = "flash_on";
    private static final String KEY_SOS_MODE = "sos_mode";
    private static final String KEY_MORSE_MODE = "morse_mode";

    /** Letters, digits and the word gap, in the same order as morseCodes. */
    public final String[] englishChars = {
            "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m",
            "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", " "
    };

    /** The Morse code of each entry of englishChars. */
    public final String[] morseCodes = {
            ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
            "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
            ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.", "-----", "/"
    };

    private final SharedPreferences preferences;

    /** The torch-mode flags of the app's default preferences file. */
    public PrefHelper(Context context) {
        // Uses the same file as PreferenceHelper, so these flags sit beside the app's other
        // settings.
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The Morse table only; the number picks this form and has no other meaning. */
    public PrefHelper(int kind) {
        // preferences stays null here, so only englishChars and morseCodes may be used, and the
        // flag methods throw NullPointerException. The two arrays pair by index, and the space
        // maps to "/" as the word gap.
        this.preferences = null;
    }

    private boolean get(String key) {
        // A flag that was never written reads as false, so every mode starts off.
        return preferences.getBoolean(key, false);
    }

    private void put(String key, boolean value) {
        // apply saves in the background, and a following read in this process sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Steady light on (the torch screen's first button and the widget). */
    public boolean isFlashOn() {
        return get(KEY_FLASH_ON);
    }

    public void setFlashOn(boolean on) {
        put(KEY_FLASH_ON, on);
    }

    /** Strobe running (the torch screen's third button). */
    public boolean isSosMode() {
        return get(KEY_SOS_MODE);
    }

    public void setSosMode(boolean on) {
        put(KEY_SOS_MODE, on);
    }

    /** Slow blink running (the torch screen's second button). */
    public boolean isMorseMode() {
        return get(KEY_MORSE_MODE);
    }

    public void setMorseMode(boolean on) {
        put(KEY_MORSE_MODE, on);
    }
}
