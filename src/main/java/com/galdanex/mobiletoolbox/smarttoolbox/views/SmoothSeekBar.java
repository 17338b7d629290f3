package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The tone screen's frequency slider.
 */
public class SmoothSeekBar extends AppCompatSeekBar {
    public SmoothSeekBar(Context context) {
        super(context);
    }

    /**
     * Inflation from layout XML uses this constructor.
     */
    public SmoothSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
