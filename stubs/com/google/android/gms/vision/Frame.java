/*
 * Stand-in for Frame of play-services-vision (com.google.android.gms.vision), which no registry
 * here serves: only its Metadata, the frame's width and height. Metadata keeps the kind the app
 * constructs it with, which nothing reads.
 */
package com.google.android.gms.vision;

public final class Frame {
    private Frame() {
    }

    public static class Metadata {
        public final int kind;
        public int width;
        public int height;

        public Metadata(int kind) {
            this.kind = kind;
        }
    }
}
