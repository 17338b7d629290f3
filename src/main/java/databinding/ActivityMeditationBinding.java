package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the meditation screen: the settings button, the background, the breathing circle and its text.
 */
public final class ActivityMeditationBinding {
    public final View root;
    public final Toolbar toolbar;
    public final ImageView settingsButton;
    public final FrameLayout backgroundView;
    public final View innerCircle;
    public final TextView breathText;

    /**
     * Private, so only inflate builds it; the five views are taken by id under the inflated root.
     */
    private ActivityMeditationBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.settingsButton = required(root, R.id.settingsButton);
        this.backgroundView = required(root, R.id.backgroundView);
        this.innerCircle = required(root, R.id.innerCircle);
        this.breathText = required(root, R.id.breathText);
    }

    /**
     * No parent is given, so the root's XML layout params are not applied until the caller
     * attaches it.
     */
    public static ActivityMeditationBinding inflate(LayoutInflater inflater) {
        return new ActivityMeditationBinding(inflater.inflate(R.layout.activity_meditation, null, false));
    }
}
