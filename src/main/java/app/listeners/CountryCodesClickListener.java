package app.listeners;

import android.view.View;
import android.widget.SearchView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.CountryCodes;

/**
 * Mode 0 closes CountryCodes. Any other mode toggles its search view.
 */
public final class CountryCodesClickListener implements View.OnClickListener {
    public final int mode;
    public final CountryCodes codes;

    public CountryCodesClickListener(CountryCodes countryCodes, int mode) {
        this.mode = mode;
        this.codes = countryCodes;
    }

    @Override
    public final void onClick(View view) {
        CountryCodes countryCodes = codes;
        switch (mode) {
            case 0:
                countryCodes.finish();
                return;
            default:
                SearchView iSearch = (SearchView) countryCodes.getBinding().searchView;
                // 0 is View.VISIBLE and 8 is View.GONE. A visible search view is hidden. Otherwise
                // it is shown with an empty, unsubmitted query and expanded with focus, so typing
                // can start at once.
                if (iSearch.getVisibility() == 0) {
                    ((SearchView) countryCodes.getBinding().searchView).setVisibility(8);
                    return;
                }
                ((SearchView) countryCodes.getBinding().searchView).setVisibility(0);
                ((SearchView) countryCodes.getBinding().searchView).setQuery("", false);
                ((SearchView) countryCodes.getBinding().searchView).setQueryHint("Search Any Tool");
                ((SearchView) countryCodes.getBinding().searchView).setFocusable(true);
                ((SearchView) countryCodes.getBinding().searchView).setIconified(false);
                ((SearchView) countryCodes.getBinding().searchView).requestFocusFromTouch();
                return;
        }
    }
}
