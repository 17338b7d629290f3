package scrollbar;

import android.animation.ValueAnimator;

/**
 * Shows and hides a list's fast-scroll bar. animationState: 0 hidden, 1 fading in, 2 shown,
 * 3 fading out; the animator runs the bar's opacity.
 */
public final class ScrollbarFader {
    public int animationState;
    /**
     * Runs from 0 to 1; the animated value is the bar's opacity fraction.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
}
