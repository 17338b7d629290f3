/*
 * Serves four kinds of seek bar with one class; kind decides both how target is cast and what each
 * callback does. Kind 0 sets the BMI height, 1 the paint pen size, 2 the metronome tempo, and any
 * other kind the piano scale. Only kind 2 does anything when the user lets go of the bar; the
 * start callbacks do nothing beyond null checks.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.BMICalculator;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.metronome.Metronome;
import com.galdanex.mobiletoolbox.smarttoolbox.piano.PianoView;
import com.galdanex.mobiletoolbox.smarttoolbox.views.DrawingView;

import databinding.ActivityBmiBinding;
import bindings.ToolScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public SeekBarListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                BMICalculator calculator = (BMICalculator) this.target;
                // Stored as text: for example, progress 175 becomes "175", and progress 0 gives
                // "0", which the BMI calculation treats as no height chosen.
                String height = String.valueOf(progress);
                Intrinsics.checkNotNullParameter(height, "<set-?>");
                calculator.height = height;
                ActivityBmiBinding activityBmiBinding = calculator.binding;
                if (activityBmiBinding != null) {
                    TextView textView = activityBmiBinding.heightText;
                    textView.setText(calculator.height);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;

            case 1:
                PaintActivity paintActivity = (PaintActivity) this.target;
                ToolScreenBinding toolScreenBinding = paintActivity.getBinding();
                // The label shows, for example, "12 dp", while setPenSize receives the raw
                // progress number.
                String penSize = progress + " dp";
                toolScreenBinding.penSizeText.setText(penSize);
                ((DrawingView) paintActivity.getBinding().drawingView).setPenSize(progress);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Metronome metronome = (Metronome) this.target;
                metronome.bpm = progress;
                TextView bpmText = metronome.bpmText;
                // Throws NullPointerException if the metronome's bpmText view has not been set.
                Intrinsics.checkNotNull(bpmText);
                // Concatenating with "" passes text, because setText with a bare int would be read
                // as a resource id.
                bpmText.setText("" + metronome.bpm);
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                float prog = (float) progress;
                PianoView pianoView = (PianoView) this.target;
                // Two linear pieces that meet at 1.0: progress 0 gives 0.5, 25 gives 0.75, 50
                // gives 1.0 and 100 gives 2.0.
                pianoView.setScale(prog >= 50.0f ? prog / 50.0f : 0.5f + (prog / 100.0f));

        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            case 1:
                break;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            case 1:
                break;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // bpm also changes on every drag step in onProgressChanged, but updateTempo runs
                // only here, so the new tempo takes effect when the user releases the bar.
                int progress = seekBar.getProgress();
                Metronome metronome = (Metronome) this.target;
                metronome.bpm = progress;
                metronome.updateTempo();
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }

}
