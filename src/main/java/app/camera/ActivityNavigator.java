package app.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen: constructing it starts the given activity class from the given activity. Its
 * static helpers join two strings.
 */
public final class ActivityNavigator {

    /**
     * Built for its side effect: the activity starts as soon as this object exists.
     */
    public ActivityNavigator(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /** Joins the two strings; a null first string reads as "null". */
    public static String append(String text, String suffix) {
        return text + suffix;
    }

    /** Appends a unit to a value; a null value reads as "null". */
    public static String appendUnit(String value, String unit) {
        return value + unit;
    }
}
