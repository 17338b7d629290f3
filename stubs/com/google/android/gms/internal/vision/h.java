/*
 * Stand-in for the native text-recognizer handle of play-services-vision (its TextNativeHandle,
 * under the name this build gave it), which no registry here serves. The real handle loads the OCR
 * module of Google Play services; here k() gives a recognizer over TesseractRecognizer, which reads
 * the text with Debian's tesseract, when the tesseract program can be run, and null otherwise (as on
 * a phone without the OCR module), so that the app reports that recognition failed.
 */
package com.google.android.gms.internal.vision;

import android.content.Context;

public class h {
    /** Lock guarding the recognizer. */
    public Object d;
    /** Whether loading was already tried, and whether it failed. */
    public boolean a;
    public boolean b;
    public Context c;
    /** Full and short name of the OCR module. */
    public String e;
    public String f;
    /** The recognizer options. */
    public g h;
    private c_2 recognizer;

    /** The loaded recognizer, or null when tesseract can't be run. */
    public Object k() {
        synchronized (d) {
            if (!a) {
                a = true;
                b = !TesseractRecognizer.runnable();
                recognizer = b ? null : new c_2(new TesseractRecognizer());
            }
            return recognizer;
        }
    }
}
