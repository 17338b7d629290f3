/*
 * Stand-in for com.google.android.gms.vision.text.TextRecognizer of play-services-vision, which no
 * registry here serves. The real recognizer runs in Google Play services' OCR module; without Play
 * services it reports itself not operational, and so does this one: isOperational() is false and
 * detect() finds no text.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class TextRecognizer {

    private TextRecognizer() {
    }

    /** False: the OCR module of Google Play services is not available. */
    public boolean isOperational() {
        return false;
    }

    /** Finds the text blocks in the frame; none without the OCR module. */
    public SparseArray<TextBlock> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void release() {
    }

    /** Builds a recognizer. */
    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
