/*
 * Stand-in for CropImageOptions of Android-Image-Cropper 2.8, which no registry here serves: the
 * guidelines option and its check (validate()), passed to the crop screen as a Parcelable.
 */
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    /** When the guidelines are shown. */
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

    /**
     * Only the guidelines are held here; the library's options hold many more settings.
     */
    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        this.guidelines = CropImageView.Guidelines.values()[in.readInt()];
    }

    /** Checks that the options are consistent. */
    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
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
