/*
 * Runnable that tells a MicActivity to start its audio loop each time it is executed.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MicActivity;

public final class MicActivityRunnable implements Runnable {
    // Selects which branch of run() is taken.
    public final int action;
    public final MicActivity activity;

    public MicActivityRunnable(MicActivity micActivity, int action) {
        this.action = action;
        this.activity = micActivity;
    }

    @Override
    public final void run() {
        MicActivity micActivity = this.activity;
        // Both branches call startAudioLoop(), so every action value gives the same result. The
        // null check throws before the call if the activity is null.
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(micActivity, "");
                micActivity.startAudioLoop();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(micActivity, "");
                micActivity.startAudioLoop();
                return;
            }
        }
    }
}
