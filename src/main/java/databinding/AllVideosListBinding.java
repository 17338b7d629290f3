package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.google.android.material.chip.ChipGroup;

/**
 * View holder of the saved-files browser: the kind filter chips and the file list.
 */
public final class AllVideosListBinding {
    public final View root;
    public final Toolbar toolbar;
    public final ChipGroup chipGroup;
    public final RecyclerView recyclerView;

    /**
     * Private, so only inflate builds it; the three views are taken by id under the inflated root.
     */
    private AllVideosListBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.chipGroup = required(root, R.id.chipGroup);
        this.recyclerView = required(root, R.id.recyclerView);
    }

    /** Inflates the saved-files browser. */
    public static AllVideosListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached to one.
        return new AllVideosListBinding(inflater.inflate(R.layout.all_videos_list, null, false));
    }
}
