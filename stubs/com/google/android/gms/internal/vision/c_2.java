/*
 * Stand-in for the binder proxy of play-services-vision's remote text recognizer (under the name
 * this build gave it), which no registry here serves. Only Google Play services' OCR module hands
 * out such a proxy, so none is ever made here.
 */
package com.google.android.gms.internal.vision;

import android.os.IBinder;

public class c_2 extends F2.a_2 {
    public c_2(IBinder remote) {
        super(remote, "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer");
    }
}
