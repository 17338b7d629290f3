package app.camera;

import android.content.Context;
import android.widget.Toast;

/**
 * Notice posted to the UI thread when a background step of a screen has finished. Kinds 15, 18
 * and 20 report a file exported to the chosen folder (saved files, image-to-video, paint); kind 17
 * reports that the camera has no flash.
 */
public final class NoticeToastTask implements Runnable {
    public final int kind;
    /**
     * Context the toast is made with. It must still be usable when the task finally runs.
     */
    public final Context target;

    public NoticeToastTask(int kind, Context target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only kind 17 differs. Every other kind, 15, 18 and 20 included, shows the same saved
        // message.
        switch (this.kind) {
            case 17:
                Toast.makeText(this.target, "Flash is not available currently", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.target, "File Saved \uD83D\uDDC3\uFE0F", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
