package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences, set up once at start (ToolboxApplication) and read statically.
 */
public final class PreferenceHelper {
    /**
     * Null until init runs; every read or write before then throws NullPointerException.
     */
    private static SharedPreferences preferences;

    private PreferenceHelper() {
    }

    public static void init(Context context) {
        // Uses the same file name as PrefHelper, so both classes see the same values.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /** The saved int, 0 when there is none. */
    public static int restoreData(String key) {
        return preferences.getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        // apply writes in the background, and reads in this process see the new value at once.
        preferences.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
