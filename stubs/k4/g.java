/*
 * Stand-in for CropImage.ActivityResult of Android-Image-Cropper 2.8, which no registry here
 * serves, under the name this build gave it: what the crop screen returns, the cropped image's
 * Uri (M) or the error (N).
 */
package k4;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class g implements Parcelable {
    /** The cropped image, null on error. */
    public final Uri M;
    /** The error, null on success. */
    public final Exception N;

    public g(Uri uri, Exception error) {
        this.M = uri;
        this.N = error;
    }

    protected g(Parcel in) {
        this.M = in.readParcelable(Uri.class.getClassLoader());
        this.N = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(M, flags);
        dest.writeSerializable(N);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<g> CREATOR = new Creator<g>() {
        @Override
        public g createFromParcel(Parcel in) {
            return new g(in);
        }

        @Override
        public g[] newArray(int size) {
            return new g[size];
        }
    };
}
