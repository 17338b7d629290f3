/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageView of Android-Image-Cropper 2.8, which no
 * registry here serves: only its Guidelines setting is used.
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
