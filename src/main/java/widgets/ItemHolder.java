package widgets;

import android.view.View;

/**
 * Holds the view of an animated bar item; its parent draws around it.
 */
public class ItemHolder {
    /**
     * Null until a view is assigned.
     */
    public View view;
}
