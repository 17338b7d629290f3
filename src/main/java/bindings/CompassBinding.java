package bindings;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * View holder of the compass screen.
 */
public final class CompassBinding {
    public final RelativeLayout root;
    public final Toolbar toolbar;

    /**
     * Both views are stored as passed, with no null check.
     */
    public CompassBinding(RelativeLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
