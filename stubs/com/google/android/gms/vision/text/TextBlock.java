/*
 * Stand-in for com.google.android.gms.vision.text.TextBlock of play-services-vision, which no
 * registry here serves: a recognized block of text.
 */
package com.google.android.gms.vision.text;

public class TextBlock {
    private final String value;

    public TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
