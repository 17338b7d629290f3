/*
 * A seek bar listener for one breath phase, selected by mode. It turns progress into milliseconds,
 * sends the value to the host, saves it under the dialog's key and updates the dialog's label.
 * Inhale and exhale treat progress 0 as one step, so they never become zero; hold keeps zero.
 * fromUser is never checked, so setProgress calls from the dialog follow the same path as user
 * drags.
 */
package meditation.ui;

import android.util.Log;
import android.widget.SeekBar;

import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation;

import preferences.PreferenceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class DurationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // Mode 0: exhale, 1: hold, otherwise inhale
    public final int mode;
    /**
     * Source of the host, keys, step size and labels. It is read on each callback, so the dialog's
     * labels must already be set.
     */
    public final BreathDurationDialog dialog;

    public DurationSeekBarListener(BreathDurationDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                {
                    BreathDurationDialog dialog = this.dialog;
                    MeditationHost host = dialog.host;
                    Intrinsics.checkNotNull(host);
                    // Progress 3 gives 2000 × 3 = 6000 ms and "Exhale 6 sec"; progress 0 gives
                    // 2000 ms.
                    int duration = progress != 0 ? dialog.durationStep * progress : dialog.durationStep;
                    ((Meditation) host).setExhaleDuration(duration);
                    PreferenceHelper.putInt(dialog.exhaleKey, duration);
                    dialog.txtExhale.setText("Exhale " + duration / 1000 + " sec");
                    Log.d("exhale", String.valueOf(progress != 0 ? progress * dialog.durationStep : dialog.durationStep));
                    return;
                }
            case 1:
                {
                    BreathDurationDialog dialog = this.dialog;
                    MeditationHost host = dialog.host;
                    Intrinsics.checkNotNull(host);
                    // A hold of zero is allowed
                    int duration = dialog.durationStep * progress;
                    ((Meditation) host).holdDuration = duration;
                    PreferenceHelper.putInt(dialog.holdKey, duration);
                    dialog.txtHold.setText("Hold " + duration / 1000 + " sec");
                    Log.d("hold", String.valueOf(progress != 0 ? progress * dialog.durationStep : dialog.durationStep));
                    return;
                }
            default:
                {
                    BreathDurationDialog dialog = this.dialog;
                    MeditationHost host = dialog.host;
                    Intrinsics.checkNotNull(host);
                    // Same rule as exhale; progress 5 gives 10000 ms, shown as "Inhale 10 sec".
                    int duration = progress != 0 ? dialog.durationStep * progress : dialog.durationStep;
                    ((Meditation) host).setInhaleDuration(duration);
                    PreferenceHelper.putInt(dialog.inhaleKey, duration);
                    dialog.txtInhale.setText("Inhale " + duration / 1000 + " sec");
                    Log.d("inhale", String.valueOf(progress != 0 ? progress * dialog.durationStep : dialog.durationStep));
                    return;
                }
        }
    }

    /**
     * Touch start and stop are ignored; each progress change is applied on its own.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
