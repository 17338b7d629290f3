/*
 * Stand-in for the binder proxy of play-services-vision's remote text recognizer (under the name
 * this build gave it), which no registry here serves: h.k() makes one over TesseractRecognizer.
 */
package com.google.android.gms.internal.vision;

import android.os.IBinder;

public class c_2 extends F2.a_2 {
    static final String DESCRIPTOR = "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer";

    public c_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
