/*
 * Steps the tone frequency on the frequency screen. Mode 0 closes the screen, mode 1 raises the
 * frequency by 100 Hz and any other mode lowers it by 100 Hz. Each step updates the label on the
 * calling thread, then starts a thread running a FrequencyUpdateTask that posts tone playback to
 * the screen's handler. A value above 7000 is set back to 7000, and a value below 100 is set to
 * 100, in place of a step.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Frequency;

public final class FrequencyStepListener implements View.OnClickListener {
    public final int mode;
    public final Frequency frequency;

    public FrequencyStepListener(Frequency frequency, int mode) {
        this.mode = mode;
        this.frequency = frequency;
    }

    @Override
    public final void onClick(View view) {

        Frequency frequency = this.frequency;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                frequency.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                double beforeUp = frequency.currentFrequency;
                // The limit is checked before stepping, so 7000 still steps up to 7100, and only
                // the next press brings it back to 7000.
                if (frequency.currentFrequency > (double) 7000) {
                    frequency.currentFrequency = (double) 7000;
                    ((TextView) frequency.getBinding().valueText).setText(frequency.currentFrequency + " Hz");
                    // Modes 3 to 6 of FrequencyUpdateTask each post a task that plays
                    // currentFrequency, so the chosen mode does not change the tone.
                    Thread thread = new Thread(new FrequencyUpdateTask(frequency, 3));
                    thread.start();
                } else {
                    frequency.currentFrequency = beforeUp + 100;
                    ((TextView) frequency.getBinding().valueText).setText(frequency.currentFrequency + " Hz");
                    Thread thread = new Thread(new FrequencyUpdateTask(frequency, 4));
                    thread.start();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(frequency, "this$0");
                double beforeDown = frequency.currentFrequency;
                // Likewise 100 steps down to 0, and only a press at a value below 100 resets it to
                // 100.
                if (frequency.currentFrequency < (double) 100) {
                    frequency.currentFrequency = 100;
                    ((TextView) frequency.getBinding().valueText).setText(frequency.currentFrequency + " Hz");
                    new Thread(new FrequencyUpdateTask(frequency, 5)).start();

                } else {
                    frequency.currentFrequency = beforeDown - 100;
                    ((TextView) frequency.getBinding().valueText).setText(frequency.currentFrequency + " Hz");
                    new Thread(new FrequencyUpdateTask(frequency, 6)).start();
                }
        }
    }
}
