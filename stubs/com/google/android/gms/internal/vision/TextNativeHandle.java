/*
 * Stand-in for the native text-recognizer handle of play-services-vision (its TextNativeHandle),
 * which no registry here serves. The real handle loads the OCR module of Google Play services; here
 * loadRecognizer() gives a recognizer over TesseractRecognizer, which reads the text with Debian's
 * tesseract, when the tesseract program can be run, and null otherwise (as on a phone without the
 * OCR module), so that the app reports that recognition failed.
 */
package com.google.android.gms.internal.vision;

import android.content.Context;

public class TextNativeHandle {
    /** Lock guarding the recognizer. */
    public Object lock;
    /** Whether loading was already tried, and whether it failed. */
    public boolean loadTried;
    public boolean loadFailed;
    public Context context;
    /** Full and short name of the OCR module. */
    public String moduleName;
    public String shortModuleName;
    /** The recognizer options. */
    public TextRecognizerOptions options;
    private NativeTextRecognizerProxy recognizer;

    /** The loaded recognizer, or null when tesseract can't be run; loads it on the first call. */
    public Object loadRecognizer() {
        synchronized (lock) {
            if (!loadTried) {
                loadTried = true;
                loadFailed = !TesseractRecognizer.runnable();
                recognizer = loadFailed ? null : new NativeTextRecognizerProxy(new TesseractRecognizer());
            }
            return recognizer;
        }
    }
}
