/*
 * Positive-button handler shared by several dialogs, where the kind picks both how target is cast
 * and the action taken. Kind 0 opens the overlay-permission settings for this package. Kinds 1 and
 * 3 open location settings. Kind 2 sends "stop" to the ScreenCapture service and updates the
 * status label. Any other kind finishes the activity in an ActivityHolder.
 */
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

public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match what the kind expects, or the click fails with
     * ClassCastException.
     */
    public final Object target;

    public DialogPositiveListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                final Counter counter = (Counter) target;
                Intrinsics.checkNotNullParameter(counter, "this$0");
                // The "package:" URI points the settings screen at this app, and the result comes
                // back to the counter's activity-result handling with request code 99.
                counter.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + counter.getPackageName())), 99);
                break;
            case 1:
                Context myLocation = (MyLocation) target;
                Intrinsics.checkNotNullParameter(myLocation, "this$0");
                myLocation.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            case 2:
                ScreenRecorder screenRecorder = (ScreenRecorder) target;
                Intrinsics.checkNotNullParameter(screenRecorder, "this$0");
                // The service receives the action string "stop". The status label is changed right
                // away, without waiting on the service.
                Intent intent = new Intent(screenRecorder, ScreenCapture.class);
                intent.setAction("stop");
                screenRecorder.startService(intent);
                ((TextView) screenRecorder.getBinding().recordingStatus).setText("Recording Status -Stopped");
                break;
            case 3:
                Context speedometer = (SpeedometerActivity) target;
                Intrinsics.checkNotNullParameter(speedometer, "this$0");
                speedometer.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                break;
            default:
                // Unlike the other kinds, this branch has no null check on target before the cast
                // and finish.
                ActivityHolder activityHolder = (ActivityHolder) target;
                activityHolder.activity.finish();
                break;
        }
    }
}
