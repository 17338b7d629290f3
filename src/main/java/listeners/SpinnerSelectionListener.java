package listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.camera.ConvertBinding;

import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew;

/**
 * Spinner listener of the unit converter. Kind 0 serves the category spinner: it loads the chosen
 * category's units into the first and second spinners (second one preset to the next unit) and
 * converts again. Kind 1 serves the second unit spinner and converts again.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConvertNew activity;
    public final int kind;
    public final ConvertBinding binding;

    public SpinnerSelectionListener(ConvertNew activity, int kind, ConvertBinding binding) {
        this.activity = activity;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 0) {
            String category = ConvertNew.getEnglishItem(activity, position, true);
            activity.setArrayResId(UnitConversions.arrayFor(category));
            ConvertNew.setupSpinners(activity, binding, activity.getArrayResId(), false);
            Spinner secondSpinner = (Spinner) binding.secondSpinner;
            if (secondSpinner.getCount() > 1) {
                secondSpinner.setSelection(1);
            }
        }
        UnitConversions.showResult(activity, binding);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
