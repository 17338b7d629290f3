/*
 * Stand-in for a recognized line of play-services-vision's text recognizer (under the name this
 * build gave it), which no registry here serves: its text (P) and the ids of its block (U) and of
 * the line in the block (V).
 */
package com.google.android.gms.internal.vision;

import android.os.Parcel;
import android.os.Parcelable;

public class e_2 implements Parcelable {
    public final String P;
    public final int U;
    public final int V;

    public e_2(String text, int blockId, int lineId) {
        this.P = text;
        this.U = blockId;
        this.V = lineId;
    }

    protected e_2(Parcel in) {
        this.P = in.readString();
        this.U = in.readInt();
        this.V = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(P);
        dest.writeInt(U);
        dest.writeInt(V);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<e_2> CREATOR = new Creator<e_2>() {
        @Override
        public e_2 createFromParcel(Parcel in) {
            return new e_2(in);
        }

        @Override
        public e_2[] newArray(int size) {
            return new e_2[size];
        }
    };
}
