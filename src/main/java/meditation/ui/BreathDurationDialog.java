package meditation.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listeners.NavigationClickListener;
import preferences.PreferenceHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Settings dialog for breath timing and the background preset. Each change is written to
 * preferences and pushed to the host immediately, so there is no cancel step.
 */
public final class BreathDurationDialog extends Dialog {

    public final Context context;
    public final MeditationHost host;
    public RadioGroup radioGroup;
    public TextView txtInhale;
    public TextView txtExhale;
    public TextView txtHold;

    public final NavigationClickListener action;

    public final DurationSeekBarListener exhale;

    public final DurationSeekBarListener hold;

    public final DurationSeekBarListener inhale;

    public final PresetCheckedListener preset;

    public final String strPreset;
    public final String inhaleKey;
    public final String exhaleKey;
    public final String holdKey;

    public final int defaultDuration;
    public final int durationStep;


    /**
     * host must be a Meditation, since the listeners cast it to that type.
     */
    public BreathDurationDialog(Context context, MeditationHost host) {
        super(context);
        Intrinsics.checkNotNull(context);
        this.context = context;
        this.host = host;

        // Preference keys and default durations
        this.strPreset = "selectedPreset";
        this.inhaleKey = "selectedInhaleDuration";
        this.exhaleKey = "selectedExhaleDuration";
        this.holdKey = "selectedHoldDuration";

        // Durations are in milliseconds. The default is three steps of 2000 ms.
        this.defaultDuration = 6000;
        this.durationStep = 2000;

        // The listeners are built once here, before onCreate. Each seek bar listener is bound by
        // mode: 2 for inhale, 0 for exhale, 1 for hold.
        this.preset = new PresetCheckedListener(this);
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
        Intrinsics.checkNotNull(window);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, 2131100498));

        // -1 marks a key that was never saved.
        int preset = PreferenceHelper.getInt(strPreset, -1);
        int sharedPreferences = PreferenceHelper.getInt("selectedInhaleDuration", -1);
        int sharedPreferences2 = PreferenceHelper.getInt(exhaleKey, -1);
        int sharedPreferences3 = PreferenceHelper.getInt(holdKey, -1);
        View findViewById = findViewById(2131362524);

        radioGroup = (RadioGroup) findViewById;

        SeekBar seekBar = (SeekBar) findViewById(2131362565);
        SeekBar seekBar2 = (SeekBar) findViewById(2131362563);
        SeekBar seekBar3 = (SeekBar) findViewById(2131362564);
        Button button = (Button) findViewById(2131361962);

        txtInhale = (TextView) findViewById(2131362785);

        txtExhale = (TextView) findViewById(2131362783);

        txtHold = (TextView) findViewById(2131362784);

        // Listeners are attached before the initial check and setProgress calls, so those calls
        // also run the listeners and rewrite the stored values and labels.
        radioGroup.setOnCheckedChangeListener(this.preset);

        seekBar.setOnSeekBarChangeListener(inhale);

        seekBar2.setOnSeekBarChangeListener(exhale);

        seekBar3.setOnSeekBarChangeListener(hold);

        button.setOnClickListener(action);

        // A saved preset checks its button; without one, -1 clears the selection
        radioGroup.check(preset == 2131230864 ? 2131362498 : preset == 2131230858 ? 2131362499 : preset == 2131230867 ? 2131362500 : preset == 2131230855 ? 2131362501 : -1);

        // Progress counts steps of 2000 ms. For example, a saved 4000 gives progress 2; with
        // nothing saved, 6000 gives progress 3.
        seekBar.setProgress((sharedPreferences != -1 ? sharedPreferences : defaultDuration) / durationStep);
        TextView textView = txtInhale;
        textView.setText("Inhale " + (sharedPreferences != -1 ? sharedPreferences : defaultDuration) / 1000 + " sec");
        Log.d("inhale", String.valueOf(sharedPreferences == -1 ? defaultDuration / durationStep : sharedPreferences));

        seekBar2.setProgress((sharedPreferences2 != -1 ? sharedPreferences2 : defaultDuration) / durationStep);

        TextView textView2 = txtExhale;
        textView2.setText("Exhale " + (sharedPreferences2 != -1 ? sharedPreferences2 : defaultDuration) / 1000 + " sec");
        Log.d("exhale", String.valueOf(sharedPreferences2 == -1 ? defaultDuration / durationStep : sharedPreferences2));

        seekBar3.setProgress((sharedPreferences3 != -1 ? sharedPreferences3 : defaultDuration) / durationStep);

        TextView textView3 = txtHold;
        textView3.setText("Hold " + (sharedPreferences3 == -1 ? defaultDuration : sharedPreferences3) / 1000 + " sec");
    }
}
