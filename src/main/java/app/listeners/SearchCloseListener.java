/*
 * Hides the search view when it is closed: on the country-codes screen for mode 0 and on the main
 * screen otherwise.
 */
package app.listeners;

import android.view.View;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CountryCodes;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity;

public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final int mode;
    public final AppCompatActivity owner;

    public SearchCloseListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final boolean onClose() {
        AppCompatActivity activity = owner;
        switch (this.mode) {
            case 0:
                ((CountryCodes) activity).getBinding().searchView.setVisibility(View.GONE);
                // Returning false also lets SearchView run its own close handling, on top of the
                // visibility change.
                return false;
            default:
                ((MainActivity) activity).getBinding().searchView.setVisibility(View.GONE);
                return false;
        }
    }
}
