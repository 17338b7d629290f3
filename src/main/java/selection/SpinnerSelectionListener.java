package selection;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AspectsRatiosActivity;

import databinding.ActivityLayoutBinding;
import listeners.AspectRatio;

import java.util.List;
import java.util.Locale;

/**
 * Spinner listener of the aspect-ratio screen (kind 2): shows the chosen ratio's name, decimal
 * value, orientation, common pixel sizes and uses in the screen's five text views.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final List items;
    public final int kind;
    public final AspectsRatiosActivity activity;

    public SpinnerSelectionListener(List items, int kind, AspectsRatiosActivity activity) {
        this.items = items;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AspectRatio ratio = (AspectRatio) items.get(position);
        ActivityLayoutBinding binding = activity.getBinding();
        ((TextView) binding.firstText).setText("Aspect Ratio : " + ratio.name);
        ((TextView) binding.secondText).setText(String.format(Locale.US, "Decimal : %.2f : 1", ratio.getDecimal()));
        ((TextView) binding.thirdText).setText("Orientation : " + ratio.getOrientation());
        ((TextView) binding.fourthText).setText("Common Sizes : " + ratio.resolutions);
        ((TextView) binding.fifthText).setText("Used For : " + ratio.usage);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
