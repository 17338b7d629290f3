/*
 * Handles the dice screen's buttons. Mode 0 closes the activity. Any other mode starts a roll on a
 * new thread running DiceRollTask mode 0, then starts the activity's media player, so the
 * animation and the sound run together while the click returns at once. An exception raised while
 * starting either one is printed and swallowed.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.DiceActivity;

public final class DiceClickListener implements View.OnClickListener {
    public final int mode;
    public final DiceActivity activity;

    public DiceClickListener(DiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        DiceActivity activity = this.activity;

        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The roll has to run off the main thread because DiceRollTask sleeps between
                    // frames; it posts each image change back to the UI thread itself.
                    Thread rollThread = new Thread(new DiceRollTask(activity, 0));
                    rollThread.start();
                    // A null player raises an exception that the catch below prints, so no sound
                    // plays but the roll thread already started keeps running.
                    if (activity.mediaPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mp");
                        throw null;
                    }
                    if (!activity.mediaPlayer.equals(null)) {
                        if (activity.mediaPlayer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mp");
                            throw null;
                        }
                        activity.mediaPlayer.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
