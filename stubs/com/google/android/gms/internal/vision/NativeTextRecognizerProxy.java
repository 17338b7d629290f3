/*
 * Stand-in for the binder proxy of play-services-vision's remote text recognizer
 * (INativeTextRecognizer), which no registry here serves: TextNativeHandle.loadRecognizer() makes
 * one over TesseractRecognizer.
 */
package com.google.android.gms.internal.vision;

import android.os.IBinder;

public class NativeTextRecognizerProxy extends BaseProxy {
    static final String DESCRIPTOR = "com.google.android.gms.vision.text.internal.client.INativeTextRecognizer";

    public NativeTextRecognizerProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
