package app.adapters;

import android.widget.Filter;

import com.galdanex.mobiletoolbox.smarttoolbox.models.CategoryModel;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the home list by tool name, ignoring case, into a new list; the query also drives the
 * highlight of the matched text.
 */
public final class CategoryFilter extends Filter {
    private final CategoryAdapter adapter;

    public CategoryFilter(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Runs on the Filter's worker thread, and only reads the adapter's full list.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null query becomes empty, which every name contains, so the whole list passes.
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
        ArrayList<Object> matches = new ArrayList<>();
        // Always filters the full categories list, never the last result, so widening a query
        // brings items back.
        for (Object item : adapter.categories) {
            // Both sides are lower-cased with the same default locale, so case never affects the
            // match.
            if (((CategoryModel) item).getCategoryName().toLowerCase(Locale.getDefault()).contains(query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    /**
     * Runs on the main thread, so the adapter state can change here before the notify.
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The raw query, not lower-cased, is kept for the highlight.
        adapter.query = constraint == null ? "" : constraint.toString();
        adapter.filtered = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
