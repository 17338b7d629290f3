package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the age calculator's layout.
 */
public final class ActivityTextToSpeechBinding {
    public final View root;
    public Toolbar toolbar;
    public View actionButton;
    public View calculateButton;
    public View resultLayout;
    public TextView toDateText;
    public View yearsText;
    public View monthsText;
    public View daysText;
    public TextView selectedDateText;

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
}
