/*
 * Handles clicks on the country-codes screen: mode 0 closes the activity, and any other mode
 * toggles its search view between hidden and ready for input.
 */
package app.listeners;

import android.view.View;
import android.widget.SearchView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CountryCodes;

public final class CountryCodesClickListener implements View.OnClickListener {
    /**
     * 0 closes the screen; any other value toggles the search view.
     */
    public final int mode;
    public final CountryCodes activity;

    public CountryCodesClickListener(CountryCodes countryCodes, int mode) {
        this.mode = mode;
        this.activity = countryCodes;
    }

    @Override
    public final void onClick(View view) {
        CountryCodes countryCodes = activity;
        switch (mode) {
            case 0:
                countryCodes.finish();
                return;
            default:
                SearchView searchView = countryCodes.getBinding().searchView;
                // A visible search view is hidden. Otherwise
                // it is shown with an empty, unsubmitted query and expanded with focus, so typing
                // can start at once.
                if (searchView.getVisibility() == View.VISIBLE) {
                    countryCodes.getBinding().searchView.setVisibility(View.GONE);
                    // Returning here means the show steps below run only when the view was not
                    // visible.
                    return;
                }
                countryCodes.getBinding().searchView.setVisibility(View.VISIBLE);
                // Passing false clears the query without submitting it, so the reset triggers no
                // search.
                countryCodes.getBinding().searchView.setQuery("", false);
                countryCodes.getBinding().searchView.setQueryHint("Search Any Tool");
                countryCodes.getBinding().searchView.setFocusable(true);
                // Expanding the view first gives its text field a chance to take the focus
                // requested next.
                countryCodes.getBinding().searchView.setIconified(false);
                countryCodes.getBinding().searchView.requestFocusFromTouch();
                return;
        }
    }
}
