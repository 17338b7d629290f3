package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * View holder shared by several screens' layouts; each constructor is one screen's set of views,
 * and the fields that screen does not have stay null.
 */
public final class LogicGatesBinding {
    public final View root;
    public View button;
    public Toolbar toolbar;

    /** Fuel cost screen. */
    public EditText distanceField;
    public EditText fuelField;
    public EditText priceField;
    public TextView quantityText;
    public TextView costText;

    /** EMI screen. */
    public EditText amountInput;
    public EditText downPaymentInput;
    public EditText rateInput;
    public EditText monthsInput;
    public TextView resultText;

    public LogicGatesBinding(LinearLayout root, Button button, EditText distanceField, EditText fuelField,
            EditText priceField, TextView quantityText, TextView costText, Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.distanceField = distanceField;
        this.fuelField = fuelField;
        this.priceField = priceField;
        this.quantityText = quantityText;
        this.costText = costText;
        this.toolbar = toolbar;
    }

    public LogicGatesBinding(LinearLayout root, Button button, EditText amountInput, TextView resultText,
            EditText downPaymentInput, EditText rateInput, EditText monthsInput, Toolbar toolbar) {
        this.root = root;
        this.button = button;
        this.amountInput = amountInput;
        this.resultText = resultText;
        this.downPaymentInput = downPaymentInput;
        this.rateInput = rateInput;
        this.monthsInput = monthsInput;
        this.toolbar = toolbar;
    }
}
