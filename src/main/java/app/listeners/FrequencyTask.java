/*
 * A Runnable for the Frequency screen whose action code picks its job. Action 0 posts a new task
 * with action 1 through the activity's handler. Any other action plays a tone at the stored value,
 * so posting moves the tone call onto the handler's thread.
 */
package app.listeners;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Frequency;

public final class FrequencyTask implements Runnable {
    public final int action;
    public final Frequency frequency;
    public final int value;

    public FrequencyTask(Frequency frequency, int value, int action) {
        this.action = action;
        this.frequency = frequency;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int value = this.value;
        Frequency frequency = this.frequency;
        switch (action) {
            case 0: {
                // Re-posts itself through the activity's handler to run the tone branch
                frequency.handler.post(new FrequencyTask(frequency, value, 1));
                return;
            }
            default: {
                // The stored value goes unchanged to the static playTone.
                Frequency.playTone(value);
                return;
            }
        }
    }
}
