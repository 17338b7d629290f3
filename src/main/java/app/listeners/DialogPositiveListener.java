package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.ScreenCapture;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MyLocation;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ScreenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.speedometer.SpeedometerActivity;

import holders.ActivityHolder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Positive-button handler whose kind decides how target is cast; a wrong pairing fails with
 * ClassCastException.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogPositiveListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int w) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                final Counter counter = (Counter) obj;
                Intrinsics.checkNotNullParameter(counter, "this$0");
                // Opens the overlay-permission page for this package; request code 99 identifies
                // the result in Counter.
                counter.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + counter.getPackageName())), 99);
                break;
            case 1:
                Context context = (MyLocation) obj;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            case 2:
                ScreenRecorder screenRecorder = (ScreenRecorder) obj;
                Intrinsics.checkNotNullParameter(screenRecorder, "this$0");
                Intent intent = new Intent(screenRecorder, ScreenCapture.class);
                // The "stop" action tells the ScreenCapture service to end recording; the status
                // text changes without waiting for confirmation.
                intent.setAction("stop");
                screenRecorder.startService(intent);
                ((TextView) screenRecorder.getBinding().recordingStatus).setText("Recording Status -Stopped");
                break;
            case 3:
                Context context2 = (SpeedometerActivity) obj;
                Intrinsics.checkNotNullParameter(context2, "this$0");
                context2.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            default:
                ActivityHolder activityHolder = (ActivityHolder) obj;
                // Fallback kind only finishes the held activity, e.g. to leave the screen after
                // the dialog.
                activityHolder.activity.finish();
                break;
        }
    }
}
