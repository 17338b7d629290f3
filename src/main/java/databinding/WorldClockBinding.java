package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.views.SmoothSeekBar;

/**
 * View holder shared by several screens' layouts (world clock, pedometer, dice, the saved-video
 * row, tone generator, screen recorder, torch menu); each constructor is one screen's set of
 * views, and the fields that screen does not have stay null.
 */
public final class WorldClockBinding {
    public final View root;
    public Toolbar toolbar;

    /** World clock. */
    public Spinner spinner;
    public TextView dateTimeText;
    public TextView timeView;
    public TextView zoneView;

    /** Pedometer. */
    public TextView stepsText;
    public TextView caloriesText;
    public TextView stepsDetailText;
    public Button toggleButton;

    /** Dice. */
    public LinearLayout rollArea;
    public ImageView firstImage;
    public ImageView secondImage;
    public SwitchCompat diceSwitch;

    /** Saved-video row. */
    public RadioButton selectButton;
    public ImageView thumbImage;
    public TextView videoSize;
    public TextView videoTime;
    public TextView videoName;

    /** Tone generator (control2 is also the screen recorder's saved-files icon). */
    public ImageButton stepDownButton;
    public ImageView control2;
    public SmoothSeekBar frequencyBar;
    public TextView valueText;

    /** Screen recorder. */
    public Chronometer recordingTimer;
    public TextView recordingStatus;
    public ToggleButton recordToggle;

    /** Torch menu. */
    public ImageView iconImage;
    public AppCompatTextView statusText;
    public ImageView tintImage;
    public View sosOnOff;
    public View brightness;

    /** World clock. */
    public WorldClockBinding(LinearLayout root, Spinner spinner, Toolbar toolbar, TextView dateTimeText,
            TextView timeView, TextView zoneView) {
        this.root = root;
        this.spinner = spinner;
        this.toolbar = toolbar;
        this.dateTimeText = dateTimeText;
        this.timeView = timeView;
        this.zoneView = zoneView;
    }

    /** Pedometer. */
    public WorldClockBinding(LinearLayout root, TextView stepsText, TextView caloriesText, TextView stepsDetailText,
            Button toggleButton, Toolbar toolbar) {
        this.root = root;
        this.stepsText = stepsText;
        this.caloriesText = caloriesText;
        this.stepsDetailText = stepsDetailText;
        this.toggleButton = toggleButton;
        this.toolbar = toolbar;
    }

    /** Dice: the root layout is also the area tapped to roll. */
    public WorldClockBinding(LinearLayout root, LinearLayout rollArea, ImageView firstImage, ImageView secondImage,
            SwitchCompat diceSwitch, Toolbar toolbar) {
        this.root = root;
        this.rollArea = rollArea;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.diceSwitch = diceSwitch;
        this.toolbar = toolbar;
    }

    /** One row of the saved-video grid. */
    public WorldClockBinding(ConstraintLayout root, RadioButton selectButton, ImageView thumbImage,
            TextView videoSize, TextView videoTime, TextView videoName) {
        this.root = root;
        this.selectButton = selectButton;
        this.thumbImage = thumbImage;
        this.videoSize = videoSize;
        this.videoTime = videoTime;
        this.videoName = videoName;
    }

    /** Tone generator: step down, step up, the frequency bar and its value text. */
    public WorldClockBinding(LinearLayout root, ImageButton stepDownButton, ImageButton control2, SmoothSeekBar frequencyBar,
            TextView valueText, Toolbar toolbar) {
        this.root = root;
        this.stepDownButton = stepDownButton;
        this.control2 = control2;
        this.frequencyBar = frequencyBar;
        this.valueText = valueText;
        this.toolbar = toolbar;
    }

    /** Screen recorder: saved-files icon, timer, status text and the record toggle. */
    public WorldClockBinding(ConstraintLayout root, ImageView control2, Chronometer recordingTimer,
            TextView recordingStatus, ToggleButton recordToggle, Toolbar toolbar) {
        this.root = root;
        this.control2 = control2;
        this.recordingTimer = recordingTimer;
        this.recordingStatus = recordingStatus;
        this.recordToggle = recordToggle;
        this.toolbar = toolbar;
    }

    private WorldClockBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.iconImage = required(root, R.id.iconImage);
        this.statusText = required(root, R.id.statusText);
        this.tintImage = required(root, R.id.tintImage);
        this.sosOnOff = required(root, R.id.sosOnOff);
        this.brightness = required(root, R.id.brightness);
    }

    /** Inflates the torch menu. */
    public static WorldClockBinding inflate(LayoutInflater inflater) {
        return new WorldClockBinding(inflater.inflate(R.layout.activity_sos, null, false));
    }
}
