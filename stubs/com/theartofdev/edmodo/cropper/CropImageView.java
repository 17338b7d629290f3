/*
 * Stand-in for CropImageView of Android-Image-Cropper 2.8
 * (com.theartofdev.edmodo:android-image-cropper), which no registry here serves: only its
 * Guidelines enum, which the crop options name. The crop screen here shows the image in an
 * ImageView under CropOverlayView instead of this view.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    /** When the crop window's rule-of-thirds lines are shown. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }
}
