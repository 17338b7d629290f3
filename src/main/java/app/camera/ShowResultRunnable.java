package app.camera;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AudioFileClickListener;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;
import conversion.ConversionProgressDialog;

import java.io.File;

/**
 * Shows the result of an audio extraction on the UI thread (kind 8): closes the progress dialog and,
 * when a file was written, reveals the result panel with its open, share and play actions.
 */
public final class ShowResultRunnable implements Runnable {
    public final File file;
    public final ConversionProgressDialog dialog;
    public final AudioFromVideo activity;
    public final int kind;

    public ShowResultRunnable(File file, ConversionProgressDialog dialog, AudioFromVideo activity, int kind) {
        this.file = file;
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Dismissed first so the dialog never stays up, whether or not a file was found.
        this.dialog.dismiss();
        // A null file means nothing was extracted, and the result panel stays hidden.
        if (this.file == null) {
            Toast.makeText(this.activity, "No Audio Found", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
        ((TextView) this.activity.getBinding().fileNameText).setText(this.file.getName());
        // The open-folder and open-with actions differ only by action code, 0 and 2. Share uses
        // the two-argument constructor.
        this.activity.getBinding().openFolderText.setOnClickListener(new AudioFileClickListener(this.activity, this.file, 0));
        this.activity.getBinding().shareText.setOnClickListener(new AudioFileClickListener(this.file, this.activity));
        this.activity.getBinding().openWithText.setOnClickListener(new AudioFileClickListener(this.activity, this.file, 2));
    }
}
