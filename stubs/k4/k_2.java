/*
 * Stand-in for CropImageView.Guidelines of Android-Image-Cropper 2.8
 * (com.theartofdev.edmodo:android-image-cropper), which no registry here serves, under the name
 * this build gave it: when the crop window's rule-of-thirds lines are shown.
 */
package k4;

public enum k_2 {
    OFF,
    ON_TOUCH,
    ON
}
