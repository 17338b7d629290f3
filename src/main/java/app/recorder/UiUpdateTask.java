package app.recorder;

import android.graphics.Color;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;

import java.util.Locale;

/**
 * Shows a detected colour on the ColorDetector screen; posted to the UI thread by the frame
 * analyser. Kind 1 is the only kind.
 */
public final class UiUpdateTask implements Runnable {
    public final ColorDetector target;
    public final int color;
    public final int kind;

    public UiUpdateTask(ColorDetector colorDetector, int color, int kind) {
        this.target = colorDetector;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Hex as #RRGGBB and the channels as (a,r,g,b), the forms the copy buttons expect.
        target.getBinding().hexText.setText(String.format(Locale.US, "#%06X", color & 0xFFFFFF));
        target.getBinding().rgbText.setText(String.format(Locale.US, "(%d,%d,%d,%d)",
                Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)));
    }
}
