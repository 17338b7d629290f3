/*
 * Filters list content as the search text changes. Mode 0 keeps the country-code items whose label
 * contains the query, ignoring case, and swaps them into the screen's adapter. Other modes pass
 * the query to the main screen's category adapter filter. Submitting does nothing extra in either
 * mode.
 */
package app.listeners;

import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.CategoryAdapter;
import app.adapters.InfoListAdapter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.CountryCodes;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity;
import models.InfoItem;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int mode;
    public final AppCompatActivity owner;

    public SearchQueryListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.owner = activity;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        AppCompatActivity activity = owner;
        switch (this.mode) {
            case 0:
                CountryCodes countryCodes = (CountryCodes) activity;
                // A null query leaves the list as it is.
                if (query != null) {
                    ArrayList matches = new ArrayList();
                    // Each change rescans the full infoItems list rather than the shown one, so
                    // both narrowing and widening the query work, and an empty query matches every
                    // label.
                    for (InfoItem infoItem : (ArrayList<InfoItem>) countryCodes.infoItems) {
                        String name = infoItem.label;
                        Locale nameLocale = Locale.getDefault();
                        String lowerName = name.toLowerCase(nameLocale);
                        Locale queryLocale = Locale.getDefault();
                        // Both sides are lowercased with the default locale so matching ignores
                        // case; e.g. "can" matches "Canada".
                        String lowerQuery = query.toLowerCase(queryLocale);
                        if (StringsKt.contains(lowerName, lowerQuery, false)) {
                            matches.add(infoItem);
                        }
                    }
                    // When nothing matches, the adapter keeps its previous list instead of showing
                    // an empty one.
                    if (!matches.isEmpty()) {
                        InfoListAdapter infoAdapter = countryCodes.infoAdapter;
                        infoAdapter.items = matches;
                        infoAdapter.notifyDataSetChanged();
                    }
                }
                // True marks the change as handled by this listener.
                return true;
            default:
                CategoryAdapter categoryAdapter = ((MainActivity) activity).adapter;
                // Filtering is delegated to the adapter's Filter, which applies the result to the
                // adapter.
                categoryAdapter.filter.filter(query);
                return false;
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        switch (this.mode) {
            case 0:
                // Returning false lets SearchView carry out its default submit action in both
                // modes.
                return false;
            default:
                return false;
        }
    }
}
