package app.recorder;

import android.graphics.Color;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;

import java.util.Locale;

/**
 * Shows a detected colour on the colour detector screen (kind 1): the swatch, the hex code and the
 * RGBA values. Nothing changes while the screen is paused.
 */
public final class UiUpdateTask implements Runnable {
    public final ColorDetector activity;
    public final int color;
    public final int kind;

    public UiUpdateTask(ColorDetector activity, int color, int kind) {
        this.activity = activity;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Checked when the task runs, not when it is posted, so a colour posted just before
        // pausing is dropped.
        if (this.activity.paused) {
            return;
        }
        // The hex code drops alpha: 0x80FF8800 shows #FF8800, while the RGBA text keeps it as
        // (255,136,0,128).
        this.activity.getBinding().colorView.setBackgroundColor(this.color);
        ((TextView) this.activity.getBinding().hexText).setText(String.format(Locale.ENGLISH, "#%06X", this.color & 0xFFFFFF));
        ((TextView) this.activity.getBinding().rgbText).setText("(" + Color.red(this.color) + "," + Color.green(this.color) + ","
                + Color.blue(this.color) + "," + Color.alpha(this.color) + ")");
    }
}
