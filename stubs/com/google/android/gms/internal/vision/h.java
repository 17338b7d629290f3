/*
 * Stand-in for the native text-recognizer handle of play-services-vision (its TextNativeHandle,
 * under the name this build gave it), which no registry here serves. The real handle loads the OCR
 * module of Google Play services; without Play services there is no module, so k() gives no
 * recognizer and the app reports that recognition failed.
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

    /** The loaded recognizer, or null when the OCR module is not available (always, here). */
    public Object k() {
        return null;
    }
}
