/*
 * A dialog where the user picks a breathing preset and sets the inhale, exhale and hold durations.
 * The constructor builds one preset listener, three seek bar listeners and a done-button listener.
 * onCreate reads the four saved preferences, finds the views, attaches those listeners and then
 * restores the radio selection, the seek bar positions and the labels. The listeners read this
 * dialog's public fields (host, keys, durationStep, labels) at callback time. They write changes
 * to preferences and to the host.
 */
package meditation.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listeners.NavigationClickListener;
import preferences.PreferenceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BreathDurationDialog extends Dialog {

    /**
     * Kept so onCreate can look up the window background drawable.
     */
    public final Context context;
    /**
     * Receives every duration and background change; all three listener classes cast it to
     * Meditation, so a host of any other type fails at the first callback.
     */
    public final MeditationHost host;
    public RadioGroup radioGroup;
    public TextView txtInhale;
    public TextView txtExhale;
    public TextView txtHold;

    /**
     * Attached to the done button in onCreate.
     */
    public final NavigationClickListener action;

    public final DurationSeekBarListener exhale;

    public final DurationSeekBarListener hold;

    public final DurationSeekBarListener inhale;

    /**
     * Attached to the radio group; it saves the chosen preset and recolours the host.
     */
    public final PresetCheckedListener preset;

    /**
     * Preference keys shared with the listeners, which write under the same names that onCreate
     * reads.
     */
    public final String presetKey;
    public final String inhaleKey;
    public final String exhaleKey;
    public final String holdKey;

    /**
     * Duration in milliseconds used for any phase with no saved value.
     */
    public final int defaultDuration;
    /**
     * Milliseconds per seek bar progress unit; the listeners multiply progress by it and onCreate
     * divides by it.
     */
    public final int durationStep;


    public BreathDurationDialog(Context context, MeditationHost host) {
        super(context);
        Intrinsics.checkNotNull(context);
        this.context = context;
        this.host = host;

        // Preference keys and default durations
        this.presetKey = "selectedPreset";
        this.inhaleKey = "selectedInhaleDuration";
        this.exhaleKey = "selectedExhaleDuration";
        this.holdKey = "selectedHoldDuration";

        this.defaultDuration = 6000;
        this.durationStep = 2000;

        // Built here, not in onCreate, so each listener exists once per dialog and holds this
        // dialog for later field reads.
        this.preset = new PresetCheckedListener(this);
        // Mode 2 has no case of its own and falls to the inhale branch.
        this.inhale = new DurationSeekBarListener(this, 2);
        this.exhale = new DurationSeekBarListener(this, 0);
        this.hold = new DurationSeekBarListener(this, 1);
        this.action = new NavigationClickListener(20, this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558619);

        Window window = getWindow();
        // Intrinsics.checkNotNull throws if the dialog has no window.
        Intrinsics.checkNotNull(window);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, 2131100498));

        // Every key reads -1 when nothing is saved, so a saved hold of 0 stays distinct from
        // "unset".
        int savedPreset = PreferenceHelper.getInt(presetKey, -1);
        int savedInhale = PreferenceHelper.getInt(inhaleKey, -1);
        int savedExhale = PreferenceHelper.getInt(exhaleKey, -1);
        int savedHold = PreferenceHelper.getInt(holdKey, -1);
        radioGroup = (RadioGroup) findViewById(2131362524);

        SeekBar inhaleBar = (SeekBar) findViewById(2131362565);
        SeekBar exhaleBar = (SeekBar) findViewById(2131362563);
        SeekBar holdBar = (SeekBar) findViewById(2131362564);
        Button doneButton = (Button) findViewById(2131361962);

        // The labels are assigned before any listener is attached or any progress is set, because
        // the seek bar callbacks write to them.
        txtInhale = (TextView) findViewById(2131362785);

        txtExhale = (TextView) findViewById(2131362783);

        txtHold = (TextView) findViewById(2131362784);

        // Listeners are attached before check and setProgress, so restoring state also runs them.
        // RadioGroup.check(-1) still reports -1 to the preset listener, which stores its fallback
        // background.
        radioGroup.setOnCheckedChangeListener(this.preset);

        inhaleBar.setOnSeekBarChangeListener(inhale);

        exhaleBar.setOnSeekBarChangeListener(exhale);

        holdBar.setOnSeekBarChangeListener(hold);

        doneButton.setOnClickListener(action);

        // A saved preset checks its button; without one, -1 clears the selection
        radioGroup.check(savedPreset == 2131230864 ? 2131362498 : savedPreset == 2131230858 ? 2131362499 : savedPreset == 2131230867 ? 2131362500 : savedPreset == 2131230855 ? 2131362501 : -1);

        // Progress counts steps of 2000 ms. For example, a saved 4000 gives progress 2; with
        // nothing saved, 6000 gives progress 3.
        inhaleBar.setProgress((savedInhale != -1 ? savedInhale : defaultDuration) / durationStep);
        txtInhale.setText("Inhale " + (savedInhale != -1 ? savedInhale : defaultDuration) / 1000 + " sec");
        Log.d("inhale", String.valueOf(savedInhale == -1 ? defaultDuration / durationStep : savedInhale));

        // A changed progress here runs the exhale listener, which saves the value again and pushes
        // it to the host.
        exhaleBar.setProgress((savedExhale != -1 ? savedExhale : defaultDuration) / durationStep);

        txtExhale.setText("Exhale " + (savedExhale != -1 ? savedExhale : defaultDuration) / 1000 + " sec");
        Log.d("exhale", String.valueOf(savedExhale == -1 ? defaultDuration / durationStep : savedExhale));

        holdBar.setProgress((savedHold != -1 ? savedHold : defaultDuration) / durationStep);

        // Same derivation as above; for example, a saved 0 gives progress 0 and "Hold 0 sec".
        txtHold.setText("Hold " + (savedHold == -1 ? defaultDuration : savedHold) / 1000 + " sec");
    }
}
