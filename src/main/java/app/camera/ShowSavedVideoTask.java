package app.camera;

import android.view.View;
import android.widget.TextView;

import app.listeners.FileShareClickListener;
import app.listeners.ImageToVideoClickListener;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo;

import java.io.File;

/**
 * Shows a finished image-to-video file on the UI thread (kind 16): closes the progress dialog and
 * reveals the result panel with its view, open, share and export actions.
 */
public final class ShowSavedVideoTask implements Runnable {
    public final ImageToVideo activity;
    public final int kind;
    public final File file;

    public ShowSavedVideoTask(ImageToVideo activity, int kind, File file) {
        this.activity = activity;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final void run() {
        // file must be non-null: getName below is called without a check.
        this.activity.videoConverter.dismiss();
        this.activity.getBinding().contentLayout.setVisibility(View.VISIBLE);
        ((TextView) this.activity.getBinding().fileNameText).setText(this.file.getName());
        // FileShareClickListener action 0 is bound to open-with and 1 to open-folder. Share uses
        // the two-argument constructor.
        this.activity.getBinding().openWithText.setOnClickListener(new FileShareClickListener(this.activity, this.file, 0));
        this.activity.getBinding().openFolderText.setOnClickListener(new FileShareClickListener(this.activity, this.file, 1));
        this.activity.getBinding().shareText.setOnClickListener(new FileShareClickListener(this.file, this.activity));
        this.activity.getBinding().folderButton.setOnClickListener(new ImageToVideoClickListener(this.activity, 3));
    }
}
