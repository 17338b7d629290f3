/*
 * Plays the frequency screen's tone in two hops. Modes 3 to 6 run on a background thread and only
 * post another FrequencyUpdateTask to the screen's handler. Modes 0, 1, 2 and any other value call
 * the static Frequency.playTone with the current frequency, on whichever thread runs them. The
 * frequency is read when the task runs, not when it is created, so a later step press can change
 * the tone that plays.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Frequency;

public final class FrequencyUpdateTask implements Runnable {
    public final int mode;
    public final Frequency frequency;

    public FrequencyUpdateTask(Frequency frequency, int mode) {
        this.mode = mode;
        this.frequency = frequency;
    }

    @Override
    public final void run() {
        Frequency frequency = this.frequency;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                Frequency.playTone(frequency.currentFrequency);
                return;

            case 1:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                Frequency.playTone(frequency.currentFrequency);
                return;

            case 2:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                Frequency.playTone(frequency.currentFrequency);
                return;

            case 3:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                // Mode 3 maps to 2, 4 to 7, 5 to 0 and 6 to 1; each target case plays the same
                // tone.
                frequency.handler.post(new FrequencyUpdateTask(frequency, 2));
                return;

            case 4:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                // Mode 7 has no case of its own, so it reaches the default branch, which plays the
                // tone.
                frequency.handler.post(new FrequencyUpdateTask(frequency, 7));
                return;

            case 5:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                frequency.handler.post(new FrequencyUpdateTask(frequency, 0));
                return;

            case 6:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                frequency.handler.post(new FrequencyUpdateTask(frequency, 1));
                return;

            default:

                Intrinsics.checkNotNullParameter(frequency, "this$0");
                Frequency.playTone(frequency.currentFrequency);
                return;
        }
    }
}
