package conversion;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog shown while a media file is being converted. It cannot be cancelled; the task
 * that reports the result dismisses it.
 */
public class ConversionProgressDialog extends Dialog {

    public ConversionProgressDialog(Activity activity) {
        super(activity);
        // Back presses and outside touches do not close it, so it stays until dismiss is called.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp in pixels: a density of 2.0 gives 48 px.
        int padding = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setText("Please wait...");
        // Left padding only, to separate the text from the spinner.
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
    }
}
