/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImage of Android-Image-Cropper 2.8
 * (com.theartofdev.edmodo:android-image-cropper), which no registry here serves: the extra keys and
 * the request/result codes of the crop screen, and its result, ActivityResult: the cropped image's
 * Uri or the error. Its options class is CropImageOptions.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    /** What the crop screen returns: the cropped image's Uri or the error. */
    public static class ActivityResult implements Parcelable {
        /** The cropped image, null on error. */
        private final Uri uri;
        /** The error, null on success. */
        private final Exception error;

        /**
         * Only the Uri and the error are kept; the library's result also has the original Uri,
         * crop points and rect, rotation and sample size.
         */
        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        protected ActivityResult(Parcel in) {
            this.uri = in.readParcelable(Uri.class.getClassLoader());
            this.error = (Exception) in.readSerializable();
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
