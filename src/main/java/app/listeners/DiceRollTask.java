/*
 * Animates a dice roll and sets the second die's visibility, with the mode field choosing the job.
 * Mode 0 runs on a background thread. It reads the activity's display mode, random source, delay,
 * frame count and image table, and posts mode 1 (hide the second die) or mode 2 (show it) to the
 * UI thread. It then picks faces for rollLimit frames and posts each image update, sleeping
 * maxRoll milliseconds between frames. Mode 1 and any other mode only change a view, so they must
 * run on the UI thread.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.DiceActivity;

import java.util.Random;

public final class DiceRollTask implements Runnable {
    public final int mode;
    public final DiceActivity activity;

    public DiceRollTask(DiceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        int i = 0;
        DiceActivity activity = this.activity;

        switch (this.mode) {

            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The settings are read once at the start, so toggling the die count during a roll
                // does not affect that roll.
                int displayMode = activity.displayMode;
                Random rand = activity.random;
                int maxRoll = activity.maxRoll;
                int rollLimit = activity.rollLimit;
                int[] diceImages = activity.diceImages;

                if (displayMode == 1) {

                    // displayMode 1 means one die, so the second image is hidden before the first
                    // frame.
                    activity.runOnUiThread(new DiceRollTask(activity, 1));

                    for (i = 0; i < rollLimit; i++) {
                        // nextInt(6) yields 0 to 5, so diceImages needs at least six entries; each
                        // posted lambda captures its own frame's value.
                        int roll1 = rand.nextInt(6);
                        activity.runOnUiThread(() -> {
                        ((ImageView) activity.getBinding().firstImage).setImageResource(diceImages[roll1]);
                        });
                        try {
                            // The last frame posted is the result the user sees; for example
                            // rollLimit 10 and maxRoll 100 show ten faces over about one second.
                            Thread.sleep(maxRoll);
                        } catch (InterruptedException e) {
                            // An interrupt only cuts this pause short; the loop goes on to the
                            // next frame.
                            e.printStackTrace();
                        }
                    }
                } else {

                    // Any displayMode other than 1 is treated as two dice.
                    activity.runOnUiThread(new DiceRollTask(activity, 2));

                    for (i = 0; i < rollLimit; i++) {
                        int roll1 = rand.nextInt(6);
                        int roll2 = rand.nextInt(6);
                        activity.runOnUiThread(() -> {
                        ((ImageView) activity.getBinding().firstImage).setImageResource(diceImages[roll1]);
                        ((ImageView) activity.getBinding().secondImage).setImageResource(diceImages[roll2]);
                        });
                        try {
                            Thread.sleep((long) maxRoll);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;

            case 1:

                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().secondImage.setVisibility(View.GONE);
                return;

            default:

                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getBinding().secondImage.setVisibility(View.VISIBLE);
                return;
        }
    }
}
