package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdanex.mobiletoolbox.smarttoolbox.views.DrawingView;
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView;

/**
 * View holder shared by several screens' layouts; each constructor is one screen's set of views,
 * and the fields that screen does not have stay null.
 */
public final class ToolScreenBinding {
    /**
     * The only field every constructor sets. The logic gates constructor also stores it in
     * rootView.
     */
    public final View root;
    /**
     * Typed as View. The logic gates and painting constructors leave it null.
     */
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

    /** Cubic and permutation pages: inputs, second result and the formula labels. */
    public EditText inputOne;
    public EditText inputTwo;
    public EditText inputThree;
    public EditText inputFour;
    /**
     * Set only by the permutation constructor.
     */
    public TextView secondResultText;
    /**
     * firstLabel is set by the cubic constructor, secondLabel and thirdLabel by the permutation
     * one.
     */
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;

    /** Logic gates screen. */
    public ConstraintLayout rootView;
    public Spinner spinner;
    public ImageView imageView;
    public LogicGateView gateView;
    public TextView descriptionView;
    public TextView resultView;
    public TextView titleView;

    /** Location screen. */
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public LinearLayout addressLayout;
    public TextView locationText;

    /** Painting screen. */
    public ImageView backArrow;
    public DrawingView drawingView;
    public ImageButton clearButton;
    public ImageButton saveButton;
    public AppCompatSeekBar sizePicker;
    public TextView penSizeText;

    /**
     * The four LinearLayout constructors differ only in the order of their view types. Swapping
     * two arguments of different types can select another screen's constructor.
     */
    public ToolScreenBinding(LinearLayout root, Button button, EditText distanceField, EditText fuelField,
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

    /**
     * resultText comes before the three rate fields here, unlike the field order.
     */
    public ToolScreenBinding(LinearLayout root, Button button, EditText amountInput, TextView resultText,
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

    /** Cubic equation page: the four coefficients, the roots and the formula label. */
    public ToolScreenBinding(LinearLayout root, Button button, EditText inputOne, EditText inputTwo,
            EditText inputThree, EditText inputFour, TextView resultText, TextView firstLabel) {
        // No toolbar is passed, so the cubic and permutation pages leave toolbar null.
        this.root = root;
        this.button = button;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.resultText = resultText;
        this.firstLabel = firstLabel;
    }

    /** Permutation page: the combination and permutation results, two formula labels, n and r. */
    public ToolScreenBinding(LinearLayout root, Button button, TextView resultText, TextView secondResultText,
            TextView secondLabel, TextView thirdLabel, EditText inputThree, EditText inputFour) {
        // n and r reuse inputThree and inputFour, and resultText holds the combination. inputOne,
        // inputTwo and firstLabel stay null.
        this.root = root;
        this.button = button;
        this.resultText = resultText;
        this.secondResultText = secondResultText;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
    }

    /** Logic gates screen. */
    public ToolScreenBinding(ConstraintLayout rootView, Spinner spinner, ImageView imageView, LogicGateView gateView,
            TextView descriptionView, TextView resultView, TextView titleView, Toolbar toolbar) {
        // root and rootView hold the same layout, and button stays null.
        this.root = rootView;
        this.rootView = rootView;
        this.spinner = spinner;
        this.imageView = imageView;
        this.gateView = gateView;
        this.descriptionView = descriptionView;
        this.resultView = resultView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    /** Location screen: the locate button, three images, the address block and its text. */
    public ToolScreenBinding(ConstraintLayout root, Button button, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, LinearLayout addressLayout, TextView locationText, Toolbar toolbar) {
        // The locate button goes into the shared button field.
        this.root = root;
        this.button = button;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.addressLayout = addressLayout;
        this.locationText = locationText;
        this.toolbar = toolbar;
    }

    /** Painting screen. */
    public ToolScreenBinding(ConstraintLayout root, ImageView backArrow, DrawingView drawingView,
            ImageButton clearButton, ImageButton saveButton, AppCompatSeekBar sizePicker, TextView penSizeText,
            Toolbar toolbar) {
        // button is left null. The back control is held in backArrow instead.
        this.root = root;
        this.backArrow = backArrow;
        this.drawingView = drawingView;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.sizePicker = sizePicker;
        this.penSizeText = penSizeText;
        this.toolbar = toolbar;
    }
}
