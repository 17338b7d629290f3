package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * View holder shared by several screens' layouts; each constructor is one screen's set of views,
 * and the fields that screen does not have stay null.
 */
public final class ActivityBinaryBinding {
    public final View root;
    public View button;
    public Toolbar toolbar;
    public TextView resultText;

    /** Retirement calculator. */
    public EditText savingsInput;
    public EditText salaryInput;
    public EditText salaryIncreaseInput;
    public EditText contributionInput;
    public EditText interestInput;

    public ActivityBinaryBinding(RelativeLayout root, Button button, EditText savingsInput, EditText salaryInput,
            EditText salaryIncreaseInput, EditText contributionInput, EditText interestInput, TextView resultText,
            Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.savingsInput = savingsInput;
        this.salaryInput = salaryInput;
        this.salaryIncreaseInput = salaryIncreaseInput;
        this.contributionInput = contributionInput;
        this.interestInput = interestInput;
        this.resultText = resultText;
        this.toolbar = toolbar;
    }
}
