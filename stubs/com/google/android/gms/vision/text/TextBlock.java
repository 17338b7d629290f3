/*
 * Stand-in for TextBlock of play-services-vision (com.google.android.gms.vision.text), which no
 * registry here serves: the recognized lines of one block.
 */
package com.google.android.gms.vision.text;

import com.google.android.gms.internal.vision.RecognizedLine;

public class TextBlock {
    public RecognizedLine[] lines;
}
