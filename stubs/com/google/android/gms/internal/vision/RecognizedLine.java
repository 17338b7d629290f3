/*
 * Stand-in for a recognized line of play-services-vision's text recognizer, which no registry here
 * serves: its text and the ids of its block and of the line in the block.
 */
package com.google.android.gms.internal.vision;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognizedLine implements Parcelable {
    public final String text;
    public final int blockId;
    public final int lineId;

    public RecognizedLine(String text, int blockId, int lineId) {
        this.text = text;
        this.blockId = blockId;
        this.lineId = lineId;
    }

    protected RecognizedLine(Parcel in) {
        this.text = in.readString();
        this.blockId = in.readInt();
        this.lineId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(blockId);
        dest.writeInt(lineId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecognizedLine> CREATOR = new Creator<RecognizedLine>() {
        @Override
        public RecognizedLine createFromParcel(Parcel in) {
            return new RecognizedLine(in);
        }

        @Override
        public RecognizedLine[] newArray(int size) {
            return new RecognizedLine[size];
        }
    };
}
