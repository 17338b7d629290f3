/*
 * Maps animation progress through a lookup table, returning 0 or 1 for input outside that range.
 */
package app.interpolation;

import android.view.animation.Interpolator;


/**
 * Interpolator that blends linearly between evenly spaced entries of a lookup table.
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] lookupTable) {
        values = lookupTable;
        // Spacing between table entries; a table with fewer than two entries gives no usable step.
        step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float t) {
        if (t >= 1.0f) {
            return 1.0f;
        } else if (t <= 0.0f) {
            return 0.0f;
        }

        // Example with 5 entries and step 0.25: t=0.6 gives position 2 and offset 0.1, so the
        // result is values[2]+0.4*(values[3]-values[2]). The cap at length-2 keeps position+1 in
        // range.
        int position = Math.min((int) (t * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float difference = t - quantized;

        float first = values[position];
        float second = values[position + 1];
        return first + (difference / step) * (second - first);
    }
}
