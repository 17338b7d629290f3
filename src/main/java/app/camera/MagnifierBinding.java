package app.camera;

import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdanex.mobiletoolbox.smarttoolbox.views.MagnifierView;

/**
 * View holder of the magnifier screen: the pick-picture button, the magnifier view and the toolbar.
 */
public final class MagnifierBinding {
    public final ConstraintLayout rootView;
    public final Button button;
    public final MagnifierView magnifierView;
    public final Toolbar toolbar;

    /**
     * All four views are stored as passed, with no null check.
     */
    public MagnifierBinding(ConstraintLayout rootView, Button button, MagnifierView magnifierView, Toolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.magnifierView = magnifierView;
        this.toolbar = toolbar;
    }
}
