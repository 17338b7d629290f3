/*
 * Stand-in for CropWindowHandler of Android-Image-Cropper 2.8, which no registry here serves, under
 * the name this build gave it: the crop window's edges (a) and the limits it must keep, the largest
 * window (e, f) and the largest result (i, j) divided by the image-to-view scale (k, l).
 */
package k4;

import android.graphics.RectF;

public class s_2 {
    /** The crop window's edges, in the overlay's coordinates. */
    public final RectF a = new RectF();
    /** Largest crop window width and height. */
    public float e = Float.MAX_VALUE;
    public float f = Float.MAX_VALUE;
    /** Largest crop result width and height, in image pixels. */
    public float i = Float.MAX_VALUE;
    public float j = Float.MAX_VALUE;
    /** Image pixels per overlay pixel, across and down. */
    public float k = 1f;
    public float l = 1f;

    /** A copy of the crop window's edges (getRect()). */
    public RectF a() {
        return new RectF(a);
    }
}
