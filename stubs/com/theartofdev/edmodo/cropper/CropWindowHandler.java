/*
 * Stand-in for CropWindowHandler of Android-Image-Cropper 2.8, which no registry here serves: the
 * crop window's edges and the limits it must keep, the largest window and the largest result
 * divided by the image-to-view scale.
 */
package com.theartofdev.edmodo.cropper;

import android.graphics.RectF;

public class CropWindowHandler {
    /** The crop window's edges, in the overlay's coordinates. */
    public final RectF edges = new RectF();
    /** Largest crop window width and height. */
    public float maxCropWindowWidth = Float.MAX_VALUE;
    public float maxCropWindowHeight = Float.MAX_VALUE;
    /** Largest crop result width and height, in image pixels. */
    public float maxCropResultWidth = Float.MAX_VALUE;
    public float maxCropResultHeight = Float.MAX_VALUE;
    /** Image pixels per overlay pixel, across and down. */
    public float scaleFactorWidth = 1f;
    public float scaleFactorHeight = 1f;

    /** A copy of the crop window's edges. */
    public RectF getRect() {
        return new RectF(edges);
    }
}
