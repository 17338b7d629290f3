package listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.camera.ConvertBinding;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AspectsRatiosActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew;

import databinding.ActivityLayoutBinding;

import java.util.List;
import java.util.Locale;

/**
 * Spinner listener of the unit converter and the aspect-ratio screen. Kind 0 serves the category
 * spinner: it loads the chosen category's units into the first and second spinners (second one
 * preset to the next unit) and converts again. Kind 1 serves the second unit spinner and converts
 * again. Kind 2 serves the aspect-ratio screen: it shows the chosen ratio's name, decimal value,
 * orientation, common pixel sizes and uses in the screen's five text views.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConvertNew activity;
    public final int kind;
    public final ConvertBinding binding;
    /** Kind 2: the ratios in spinner order and their screen. */
    public final List items;
    public final AspectsRatiosActivity ratiosActivity;

    /**
     * Converter form: items and ratiosActivity stay null, so this form must not be used with kind
     * 2.
     */
    public SpinnerSelectionListener(ConvertNew activity, int kind, ConvertBinding binding) {
        this.activity = activity;
        this.kind = kind;
        this.binding = binding;
        this.items = null;
        this.ratiosActivity = null;
    }

    /**
     * Aspect-ratio form: activity and binding stay null, so only kind 2 may use this form.
     */
    public SpinnerSelectionListener(List items, int kind, AspectsRatiosActivity ratiosActivity) {
        this.activity = null;
        this.kind = kind;
        this.binding = null;
        this.items = items;
        this.ratiosActivity = ratiosActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 2) {
            // The position indexes items directly, so the spinner's rows must follow the list's
            // order.
            AspectRatio ratio = (AspectRatio) items.get(position);
            ActivityLayoutBinding ratioBinding = ratiosActivity.getBinding();
            ratioBinding.ratioNameText.setText("Aspect Ratio : " + ratio.name);
            // Locale.US keeps a dot as the decimal separator: 16:9 shows "Decimal : 1.78 : 1".
            ratioBinding.decimalText.setText(String.format(Locale.US, "Decimal : %.2f : 1", ratio.getDecimal()));
            ratioBinding.orientationText.setText("Orientation : " + ratio.getOrientation());
            ratioBinding.commonSizesText.setText("Common Sizes : " + ratio.resolutions);
            ratioBinding.usedForText.setText("Used For : " + ratio.usage);
            return;
        }
        if (kind == 0) {
            String category = ConvertNew.getEnglishItem(activity, position, true);
            // arrayFor falls back to the length array for a name it does not know.
            activity.setArrayResId(UnitConversions.arrayFor(category));
            // The array id is stored before setup, because setupSpinners and showResult both read
            // it from the activity.
            ConvertNew.setupSpinners(activity, binding, activity.getArrayResId(), false);
            Spinner secondSpinner = binding.secondSpinner;
            // Moves the second unit to the next one so a fresh category does not convert a unit
            // into itself. A list with a single unit keeps position 0.
            if (secondSpinner.getCount() > 1) {
                secondSpinner.setSelection(1);
            }
        }
        // Kinds 0 and 1 both end here; kind 1 only converts again with the new second unit.
        UnitConversions.showResult(activity, binding);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
