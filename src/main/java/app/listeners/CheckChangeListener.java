/*
 * Switches the dice screen between one and two dice when a toggle changes. A checked state sets
 * displayMode to 2 and shows the second image at once, and an unchecked state sets it to 1. Only
 * mode 0 has any effect, and it casts the target to DiceActivity, so the target must be one.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.DiceActivity;
import com.google.android.material.chip.Chip;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public CheckChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        KeyEvent.Callback target = this.target;

        switch (this.mode) {
            case 0:
                DiceActivity activity = (DiceActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (isChecked) {
                    activity.displayMode = 2;
                    activity.getBinding().secondImage.setVisibility(View.VISIBLE);
                } else {
                    // Only the mode changes here; the second image is hidden later, by
                    // DiceRollTask mode 1, when the next one-die roll starts.
                    activity.displayMode = 1;
                }
                return;

        }
    }
}
