/*
 * Stand-in for CropImageOptions of Android-Image-Cropper 2.8, which no registry here serves, under
 * the name this build gave it: the guidelines option (O) and its check (a()), passed to the crop
 * screen as a Parcelable.
 */
package k4;

import android.os.Parcel;
import android.os.Parcelable;

public class i_2 implements Parcelable {
    /** When the guidelines are shown. */
    public k_2 O = k_2.ON_TOUCH;

    public i_2() {
    }

    protected i_2(Parcel in) {
        this.O = k_2.values()[in.readInt()];
    }

    /** Checks that the options are consistent (validate()). */
    public void a() {
        if (O == null) {
            throw new IllegalArgumentException("Cannot set guidelines to null");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(O.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<i_2> CREATOR = new Creator<i_2>() {
        @Override
        public i_2 createFromParcel(Parcel in) {
            return new i_2(in);
        }

        @Override
        public i_2[] newArray(int size) {
            return new i_2[size];
        }
    };
}
