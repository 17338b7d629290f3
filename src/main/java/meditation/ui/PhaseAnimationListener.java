/*
 * Ends each animated breath phase by showing the hold label and posting the next phase's
 * PhaseAnimationRunnable on the host's handler. Mode 0 follows an exhale and always schedules the
 * inhale after holdDuration. Any other mode follows an inhale and schedules the exhale. The delay
 * is transitionDelay when hold is 0, otherwise holdDuration. Runnable modes 1 and 2 start
 * identical exhale animations, so the branch only changes the delay.
 */
package meditation.ui;

import android.util.Log;
import android.view.animation.Animation;

import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation;

public final class PhaseAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final Meditation meditation;

    public PhaseAnimationListener(Meditation meditation, int mode) {
        this.mode = mode;
        this.meditation = meditation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                {
                    // After exhaling, hold and then inhale again
                    Log.d("----------", "exhale animation end");
                    Meditation meditation = this.meditation;
                    meditation.getBinding().breathText.setText(meditation.holdLabel);
                    // With a hold of 0, postDelayed runs the inhale at once, since there is no
                    // separate transition delay on this path.
                    meditation.handler.postDelayed(new PhaseAnimationRunnable(meditation, 0), meditation.holdDuration);
                    return;
                }
            default:
                {
                    // After inhaling, hold (if any) and then exhale
                    Log.d("----------", "inhale animation end");
                    Meditation meditation = this.meditation;
                    meditation.getBinding().breathText.setText(meditation.holdLabel);
                    int holdDuration = meditation.holdDuration;
                    // A hold of 4000 ms starts the exhale 4000 ms after the inhale ends. A hold of
                    // 0 waits transitionDelay instead.
                    if (holdDuration == 0) {
                        meditation.handler.postDelayed(new PhaseAnimationRunnable(meditation, 1), meditation.transitionDelay);
                    } else {
                        meditation.handler.postDelayed(new PhaseAnimationRunnable(meditation, 2), holdDuration);
                    }
                    return;
                }
        }
    }

    /**
     * Repeat and start events are ignored; only the end of a phase moves the cycle forward.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
