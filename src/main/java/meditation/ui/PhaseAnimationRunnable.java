/*
 * Posted by PhaseAnimationListener to start one breath phase. It sets the phase label, then starts
 * the matching text and inner-circle animations on the host's binding. Mode 0 starts the inhale;
 * mode 1 and every other mode start the exhale the same way.
 */
package meditation.ui;

import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation;

public final class PhaseAnimationRunnable implements Runnable {
    public final int mode;
    public final Meditation meditation;

    public PhaseAnimationRunnable(Meditation meditation, int mode) {
        this.mode = mode;
        this.meditation = meditation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // Start the inhale phase
                    Meditation meditation = this.meditation;
                    meditation.getBinding().breathText.setText(meditation.inhaleLabel);
                    // Text and circle animations start together, so the label and the circle move
                    // in step.
                    meditation.getBinding().breathText.startAnimation(meditation.animationInhaleText);
                    meditation.getBinding().innerCircle.startAnimation(meditation.animationInhaleInnerCircle);
                    return;
                }
            case 1:
                {
                    // Start the exhale phase
                    Meditation meditation = this.meditation;
                    meditation.getBinding().breathText.setText(meditation.exhaleLabel);
                    meditation.getBinding().breathText.startAnimation(meditation.animationExhaleText);
                    meditation.getBinding().innerCircle.startAnimation(meditation.animationExhaleInnerCircle);
                    return;
                }
            // Reached with mode 2, which PhaseAnimationListener posts when a non-zero hold came
            // before the exhale.
            default:
                {
                    // Start the exhale phase
                    Meditation meditation = this.meditation;
                    meditation.getBinding().breathText.setText(meditation.exhaleLabel);
                    meditation.getBinding().breathText.startAnimation(meditation.animationExhaleText);
                    meditation.getBinding().innerCircle.startAnimation(meditation.animationExhaleInnerCircle);
                    return;
                }
        }
    }
}
