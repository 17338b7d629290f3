/*
 * Stand-in for the text-recognizer options of play-services-vision (under the name this build gave
 * them), which no registry here serves; the app passes none.
 */
package com.google.android.gms.internal.vision;

public class g {
    public final Object a;

    public g(Object options) {
        this.a = options;
    }
}
