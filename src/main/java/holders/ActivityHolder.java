package holders;

import android.app.Activity;

/**
 * Holds the activity a scan screen runs in, so a dialog button can close it.
 */
public class ActivityHolder {
    /**
     * This field is plain and mutable, so whoever holds this object sees any later assignment.
     */
    public Activity activity;
}
