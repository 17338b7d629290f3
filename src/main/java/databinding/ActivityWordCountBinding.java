package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the word count screen: the text, its five counts and the action buttons, named as
 * the screen wires them to the listener's modes.
 */
public final class ActivityWordCountBinding {
    public final View root;
    public final Toolbar toolbar;
    public final EditText inputText;
    /**
     * The five counts in the order word, line, character, vowel, consonant.
     */
    public final TextView wordCount;
    public final TextView lineCount;
    public final TextView charCount;
    public final TextView vowelCount;
    public final TextView consonantCount;
    /**
     * The four action buttons are named by position; which mode each one starts is set where the
     * screen attaches their listeners.
     */
    public final Button firstActionView;
    public final Button secondActionView;
    public final Button thirdActionView;
    public final Button fourthActionView;
    public final Button copyButton;
    public final Button clearButton;

    /**
     * Private, so only inflate builds it; all thirteen views are taken by id under the inflated
     * root.
     */
    private ActivityWordCountBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.inputText = required(root, R.id.inputText);
        this.wordCount = required(root, R.id.wordCount);
        this.lineCount = required(root, R.id.lineCount);
        this.charCount = required(root, R.id.charCount);
        this.vowelCount = required(root, R.id.vowelCount);
        this.consonantCount = required(root, R.id.consonantCount);
        this.firstActionView = required(root, R.id.firstActionView);
        this.secondActionView = required(root, R.id.secondActionView);
        this.thirdActionView = required(root, R.id.thirdActionView);
        this.fourthActionView = required(root, R.id.fourthActionView);
        this.copyButton = required(root, R.id.copyButton);
        this.clearButton = required(root, R.id.clearButton);
    }

    /** Inflates the word count screen. */
    public static ActivityWordCountBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params are dropped until the caller
        // attaches it.
        return new ActivityWordCountBinding(inflater.inflate(R.layout.activity_word_count, null, false));
    }
}
