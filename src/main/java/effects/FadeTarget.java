package effects;

import android.view.View;

/**
 * The view a fade animation changes the opacity of.
 */
public class FadeTarget {
    public View fadeView;
}
