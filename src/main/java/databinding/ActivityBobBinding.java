package databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the bob pendulum screen.
 */
public final class ActivityBobBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    /**
     * Only root and toolbar are held; no other view of this screen is reachable through this
     * class.
     */
    public ActivityBobBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }
}
