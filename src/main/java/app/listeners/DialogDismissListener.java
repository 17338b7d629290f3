package app.listeners;

import android.content.DialogInterface;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MyLocation;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity;
import com.galdanex.mobiletoolbox.smarttoolbox.speedometer.SpeedometerActivity;

/**
 * One dialog button handler shared by several screens; the action code only chooses cancel or
 * dismiss.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final int action;

  public DialogDismissListener(int i) {
    this.action = i;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Each read of another screen's static field has no effect here; only the cancel or dismiss
    // call matters.
    switch (this.action) {
      case 0:
        int videosIndex = AllVideosList.DEFAULT_INDEX;
        dialogInterface.cancel();
        return;
      case 1:
        int initialMode = Counter.INITIAL_MODE;
        dialogInterface.cancel();
        return;
      case 2:
        int zero = HiddenRecorder.ZERO;
        dialogInterface.cancel();
        return;
      case 3:
        int defaultValue = MyLocation.DEFAULT_VALUE;
        dialogInterface.cancel();
        return;
      case 4:
        dialogInterface.cancel();
        return;
      // Action 5 alone dismisses instead of cancelling, so no cancel listener on that dialog is
      // notified.
      case 5:
        int soundIndex = SoundIntensity.DEFAULT_INDEX;
        dialogInterface.dismiss();
        return;
      default:
        int defaultState = SpeedometerActivity.defaultState;
        dialogInterface.cancel();
        return;
    }
  }
}
