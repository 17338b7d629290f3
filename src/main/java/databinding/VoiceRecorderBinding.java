package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdanex.mobiletoolbox.smarttoolbox.views.AudioVisualizerView;

/**
 * View holder of the voice recorder screen and of the quadratic-equation page; each constructor is
 * one of them, and the fields the other has stay null.
 */
public final class VoiceRecorderBinding {
    public final View root;
    public Toolbar toolbar;

    /** Voice recorder. */
    public AudioVisualizerView visualizer;
    public ImageView iconButton;
    public ImageView pauseMic;
    public Chronometer chronometer;
    public ImageView startMic;

    /** Quadratic equation page: the three coefficients, the roots and the formula label. */
    public Button button;
    public EditText inputOne;
    public EditText inputTwo;
    public EditText inputThree;
    public TextView resultText;
    public TextView label;

    /** Voice recorder: level view, saved-files icon, pause, timer, record. */
    public VoiceRecorderBinding(ConstraintLayout root, AudioVisualizerView visualizer, ImageView iconButton,
            ImageView pauseMic, Chronometer chronometer, ImageView startMic, Toolbar toolbar) {
        this.root = root;
        this.visualizer = visualizer;
        this.iconButton = iconButton;
        this.pauseMic = pauseMic;
        this.chronometer = chronometer;
        this.startMic = startMic;
        this.toolbar = toolbar;
    }

    /** Quadratic equation page. */
    public VoiceRecorderBinding(LinearLayout root, Button button, EditText inputOne, EditText inputTwo,
            EditText inputThree, TextView resultText, TextView label) {
        this.root = root;
        this.button = button;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.resultText = resultText;
        this.label = label;
    }
}
