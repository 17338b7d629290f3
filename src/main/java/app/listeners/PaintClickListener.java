/*
 * Serves two buttons of the paint screen, picked by action. Action 0 hands the activity to
 * PaintActivity.finishActivity. Any other value opens the system folder picker through the
 * activity's imagePickerLauncher, and the picked result is handled wherever that launcher was
 * registered.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaintClickListener implements View.OnClickListener {
    public final int action;
    public final PaintActivity activity;

    public PaintClickListener(PaintActivity activity, int action) {
        this.action = action;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        PaintActivity paintActivity = this.activity;
        switch (this.action) {
            case 0:
                PaintActivity.finishActivity(paintActivity);
                return;
            default:
                // Throws NullPointerException if the listener was built with a null activity.
                Intrinsics.checkNotNullParameter(paintActivity, "this$0");
                // Let the user pick a folder
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                paintActivity.imagePickerLauncher.launch(intent);
                return;
        }
    }
}
