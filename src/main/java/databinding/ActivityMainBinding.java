package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the home screen: the tool list, the list/grid toggle, the menu button and the
 * search box; search and close are the other top-bar buttons.
 */
public final class ActivityMainBinding {
    public final View root;
    public final RecyclerView categoryList;
    public final ImageView layoutToggle;
    public final View menuButton;
    public final SearchView searchView;
    public final View search;
    public final View close;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null.
     */
    private ActivityMainBinding(View root) {
        this.root = root;
        this.categoryList = root.findViewById(R.id.rv_categories);
        this.layoutToggle = root.findViewById(R.id.iv_layout_toggle);
        this.menuButton = root.findViewById(R.id.iv_menu);
        this.searchView = root.findViewById(R.id.search_view);
        this.search = root.findViewById(R.id.iv_search);
        this.close = root.findViewById(R.id.iv_close);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller sets root as the content view.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
