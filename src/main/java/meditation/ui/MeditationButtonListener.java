/*
 * A click listener for the meditation screen: mode 0 finishes the screen, and any other mode opens
 * a new BreathDurationDialog.
 */
package meditation.ui;

import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation;

public final class MeditationButtonListener implements View.OnClickListener {
    public final int mode;
    public final Meditation meditation;

    public MeditationButtonListener(Meditation meditation, int mode) {
        this.mode = mode;
        this.meditation = meditation;
    }

    @Override
    public final void onClick(View view) {
        Meditation meditation = this.meditation;
        switch (this.mode) {
            case 0:
                // Close the meditation screen
                meditation.finish();
                return;
            default:
                // Open the breathing duration settings
                new BreathDurationDialog(meditation, meditation).show();
                return;
        }
    }
}
