/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageOptions of Android-Image-Cropper 2.8, which
 * no registry here serves: the guidelines option and validate(), passed to the crop screen.
 */
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** Smallest crop window side, in pixels of the shown image. */
    public int minCropWindowSize = 48;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        this.guidelines = CropImageView.Guidelines.values()[in.readInt()];
        this.minCropWindowSize = in.readInt();
    }

    /** Checks that the options are consistent. */
    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
        if (minCropWindowSize < 0) {
            throw new IllegalArgumentException("Cannot set min crop window size to value lower than 0");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeInt(minCropWindowSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
