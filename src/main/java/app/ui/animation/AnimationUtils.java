package app.ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator;
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator;
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
        linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
        fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /**
     * Maps value from the range [inStart, inEnd] onto [outStart, outEnd] and clamps at both ends. For example, with
     * inStart=10, inEnd=20 and value=15, the fraction is 0.5. The clamps also prevent division by zero when
     * inStart equals inEnd.
     */
    public static float mapRange(float outStart, float outEnd, float inStart, float inEnd, float value) {
        if (value <= inStart) {
            return outStart;
        }
        return value >= inEnd ? outEnd : lerp(outStart, outEnd, (value - inStart) / (inEnd - inStart));
    }

    /**
     * Rounds the offset from start, not the absolute value. For example, lerpInt(10, 0.25f, 20) gives
     * round(2.5)=3, plus 10, which is 13.
     */
    public static int lerpInt(int start, float fraction, int end) {
        return Math.round(fraction * (end - start)) + start;
    }
}
