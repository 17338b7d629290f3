package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.camera.ConvertBinding;

import com.galdanex.mobiletoolbox.smarttoolbox.converter.ConvertNew;

/**
 * Converts again on every change of the unit converter's input.
 */
public final class InputTextWatcher implements TextWatcher {
    public final ConvertBinding binding;
    public final ConvertNew activity;

    public InputTextWatcher(ConvertBinding binding, ConvertNew activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Only the settled text matters, so the before and during callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit, including a deletion down to empty; showResult then clears the
     * result.
     */
    @Override
    public void afterTextChanged(Editable s) {
        UnitConversions.showResult(activity, binding);
    }
}
