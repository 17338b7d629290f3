package listeners;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selection listener that does nothing: choosing the first unit alone converts nothing until the
 * second unit or the input changes.
 */
public final class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {
    /**
     * Empty; the result is refreshed only when the second unit or the input changes.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
