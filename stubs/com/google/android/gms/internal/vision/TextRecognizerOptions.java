/*
 * Stand-in for the text-recognizer options of play-services-vision, which no registry here serves;
 * the app passes none.
 */
package com.google.android.gms.internal.vision;

public class TextRecognizerOptions {
    public final Object options;

    public TextRecognizerOptions(Object options) {
        this.options = options;
    }
}
