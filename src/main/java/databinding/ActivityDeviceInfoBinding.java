package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the device information screen: four tabs over an indicator bar, a progress bar
 * with its picture, and the list of values.
 */
public final class ActivityDeviceInfoBinding {
    public final View root;
    public final Toolbar toolbar;
    public final TextView tabIdentity;
    public final TextView tabStorage;
    public final TextView tabSystem;
    public final TextView tabBattery;
    public final View indicator;
    public final ProgressBar progressBar;
    public final ImageView imageView;
    public final RecyclerView recyclerView;

    /**
     * Private, so only inflate builds it; each of the nine views is taken by id under the inflated
     * root.
     */
    private ActivityDeviceInfoBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.tabIdentity = required(root, R.id.tab_identity);
        this.tabStorage = required(root, R.id.tab_storage);
        this.tabSystem = required(root, R.id.tab_system);
        this.tabBattery = required(root, R.id.tab_battery);
        // Plain View, so only generic View calls work on the bar under the tabs without a cast.
        this.indicator = required(root, R.id.indicator);
        this.progressBar = required(root, R.id.progressBar);
        this.imageView = required(root, R.id.imageView);
        this.recyclerView = required(root, R.id.recyclerView);
    }

    /** Inflates the device information screen. */
    public static ActivityDeviceInfoBinding inflate(LayoutInflater inflater) {
        // No parent, so the layout root gets no XML layout params until the caller attaches it.
        return new ActivityDeviceInfoBinding(inflater.inflate(R.layout.activity_device_info, null, false));
    }
}
