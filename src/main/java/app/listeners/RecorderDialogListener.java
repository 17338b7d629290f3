/*
 * Dialog button handler for HiddenRecorder with two roles set by the action code. Action 0 asks
 * for permissions when the positive button is pressed. Any other action binds the activity to
 * MakeItService through the activity's serviceConnection, with a "Start" value in the "Command"
 * extra.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.MakeItService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;

public final class RecorderDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final HiddenRecorder recorder;

    public RecorderDialogListener(HiddenRecorder hiddenRecorder, int action) {
        this.action = action;
        this.recorder = hiddenRecorder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        HiddenRecorder hiddenRecorder = this.recorder;
        switch (action) {
            case 0: {
                // Other buttons let the dialog close without asking for permissions.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    hiddenRecorder.askPermissions();
                }
                return;
            }
            default: {
                // This branch ignores which button was pressed, so any click binds the service.
                Intent intent = new Intent(hiddenRecorder, MakeItService.class);
                intent.putExtra("Command", "Start");
                // The service is created if it is not already running.
                hiddenRecorder.bindService(intent, hiddenRecorder.serviceConnection, Context.BIND_AUTO_CREATE);
                return;
            }
        }
    }
}
