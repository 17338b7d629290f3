/*
 * Handles two screen-recorder buttons: kind 0 closes the screen, and any other kind opens
 * AllVideosList.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenRecorderClickListener implements View.OnClickListener {
    public final int kind;
    public final ScreenRecorder target;

    public ScreenRecorderClickListener(ScreenRecorder screenRecorder, int kind) {
        this.kind = kind;
        this.target = screenRecorder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ScreenRecorder screenRecorder = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(screenRecorder, "this$0");
                screenRecorder.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(screenRecorder, "this$0");
                Intent intent = new Intent(screenRecorder, AllVideosList.class);
                // The list screen receives "Videos" under the "path" key. The recorder screen
                // stays open beneath it, since it is not finished here.
                intent.putExtra("path", "Videos");
                screenRecorder.startActivity(intent);
                break;
        }
    }
}
