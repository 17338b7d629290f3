/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImage of Android-Image-Cropper 2.8
 * (com.theartofdev.edmodo:android-image-cropper), which no registry here serves: the extra keys and
 * the request/result codes of the crop screen. Its result and options classes are k4.g and k4.i_2.
 */
package com.theartofdev.edmodo.cropper;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }
}
