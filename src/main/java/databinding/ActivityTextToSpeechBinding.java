package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the age calculator's layout (constructor) and of the text-to-speech screen
 * (inflate).
 */
public final class ActivityTextToSpeechBinding {
    /**
     * Only root is final; the age fields stay null on the text-to-speech screen and the speech
     * fields stay null on the age screen.
     */
    public final View root;
    public Toolbar toolbar;
    /**
     * These are typed View even though the age constructor passes a Button, LinearLayout or
     * TextView, so callers cast before using type-specific methods.
     */
    public View actionButton;
    public View calculateButton;
    public View resultLayout;
    public TextView toDateText;
    public View yearsText;
    public View monthsText;
    public View daysText;
    public TextView selectedDateText;

    /** Text to speech: the buttons are named as the screen wires them, one listener code each. */
    public Button speechToTextButton;
    public Button copyButton;
    public Button scanButton;
    public Button voiceButton;
    public Button speakButton;
    /** The text to speak. */
    public EditText inputText;
    /** What speech recognition heard. */
    public TextView speechText;
    /** The text read from a picture. */
    public EditText scannedText;

    /**
     * Age calculator; sets only its own fields, leaving every speech field null.
     */
    public ActivityTextToSpeechBinding(ConstraintLayout root, Button actionButton, Button calculateButton,
            LinearLayout resultLayout, TextView toDateText, TextView yearsText, TextView monthsText,
            TextView daysText, TextView selectedDateText, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.calculateButton = calculateButton;
        this.resultLayout = resultLayout;
        this.toDateText = toDateText;
        this.yearsText = yearsText;
        this.monthsText = monthsText;
        this.daysText = daysText;
        this.selectedDateText = selectedDateText;
        this.toolbar = toolbar;
    }

    /**
     * Text-to-speech screen; private, so only inflate builds it, and the age fields stay null.
     */
    private ActivityTextToSpeechBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.inputText = required(root, R.id.inputText);
        this.copyButton = required(root, R.id.copyButton);
        this.speechToTextButton = required(root, R.id.speechToTextButton);
        this.speechText = required(root, R.id.speechText);
        this.scanButton = required(root, R.id.scanButton);
        this.speakButton = required(root, R.id.speakButton);
        this.scannedText = required(root, R.id.scannedText);
        this.voiceButton = required(root, R.id.voiceButton);
    }

    /** Inflates the text-to-speech screen. */
    public static ActivityTextToSpeechBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller attaches root.
        return new ActivityTextToSpeechBinding(inflater.inflate(R.layout.activity_text_to_speech, null, false));
    }
}
