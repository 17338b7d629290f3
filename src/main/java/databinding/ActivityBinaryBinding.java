package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cardiomood.android.controls.gauge.SpeedometerGauge;
import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder shared by several screens' layouts; each constructor is one screen's set of views,
 * and the fields that screen does not have stay null.
 */
public final class ActivityBinaryBinding {
    /**
     * Only root is final, because every constructor sets it; each screen's fields stay null under
     * the other constructors.
     */
    public final View root;
    /**
     * Typed View although the retirement constructor passes a Button, so callers needing Button
     * methods must cast.
     */
    public View button;
    public Toolbar toolbar;
    public TextView resultText;

    /** Retirement calculator. */
    public EditText savingsInput;
    public EditText salaryInput;
    public EditText salaryIncreaseInput;
    public EditText contributionInput;
    public EditText interestInput;

    /** Binary calculator. */
    public TextView binaryResult;
    public Button convertButton;
    public TextView decimalResult;
    public EditText firstInput;
    public Spinner spinner;
    public EditText secondBinary;
    public TextView textSecBin;

    /** Period tracker. */
    public Button actionButton;
    public RecyclerView calendarRecycler;
    public TextView dateText;
    public TextView monthText;

    /** Speedometer. */
    public Button startButton;
    public Chronometer chronometer;
    public SpeedometerGauge speedometer;
    public TextView currentSpeedText;
    public TextView maxSpeedText;
    public TextView distanceText;
    public TextView directionText;

    /**
     * Retirement calculator with a RelativeLayout root; five inputs, then the result text and the
     * toolbar.
     */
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

    /** Binary calculator: the second input and its label are hidden for NOT. */
    public ActivityBinaryBinding(ConstraintLayout root, TextView binaryResult, Button convertButton,
            TextView decimalResult, EditText firstInput, Spinner spinner, EditText secondBinary, TextView textSecBin,
            Toolbar toolbar) {
        this.root = root;
        this.binaryResult = binaryResult;
        this.convertButton = convertButton;
        this.decimalResult = decimalResult;
        this.firstInput = firstInput;
        this.spinner = spinner;
        this.secondBinary = secondBinary;
        this.textSecBin = textSecBin;
        this.toolbar = toolbar;
    }

    /**
     * Period tracker: the date button, the month grid, the month label, the entered date and three
     * labels nothing reads.
     */
    public ActivityBinaryBinding(LinearLayout root, Button actionButton, RecyclerView calendarRecycler,
            TextView monthText, TextView dateText, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            Toolbar toolbar) {
        // The three label parameters are dropped here, so this binding never reaches them.
        this.root = root;
        this.actionButton = actionButton;
        this.calendarRecycler = calendarRecycler;
        // Parameters come as monthText then dateText; both are TextView, so a caller passing them
        // swapped compiles and shows each value in the other label.
        this.dateText = dateText;
        this.monthText = monthText;
        this.toolbar = toolbar;
    }

    /**
     * Speedometer screen; private, so inflate is the only way to build it, and every view is taken
     * by id under the inflated root.
     */
    private ActivityBinaryBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.startButton = required(root, R.id.startButton);
        this.chronometer = required(root, R.id.chronometer);
        this.speedometer = required(root, R.id.speedometer);
        this.currentSpeedText = required(root, R.id.currentSpeedText);
        this.maxSpeedText = required(root, R.id.maxSpeedText);
        this.distanceText = required(root, R.id.distanceText);
        this.directionText = required(root, R.id.directionText);
    }

    /** Inflates the speedometer screen. */
    public static ActivityBinaryBinding inflate(LayoutInflater inflater) {
        // With a null parent the layout's root gets no layout params from its XML and is not
        // attached; the caller adds root itself, for example as the content view.
        return new ActivityBinaryBinding(inflater.inflate(R.layout.activity_speedometer, null, false));
    }
}
