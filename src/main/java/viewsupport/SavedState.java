package viewsupport;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries the drawing's bitmap across a configuration change.
 */
public final class SavedState extends View.BaseSavedState {
    public Bitmap bitmap;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel source) {
        super(source);
        // Read in the same order as writeToParcel writes: the super state first, then the bitmap.
        this.bitmap = source.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // A null bitmap is written as null and reads back as null.
        out.writeParcelable(this.bitmap, flags);
    }

    /**
     * Parcelable needs a public static field named CREATOR to rebuild the state.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
