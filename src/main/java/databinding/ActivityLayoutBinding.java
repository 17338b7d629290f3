package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galdanex.mobiletoolbox.smarttoolbox.views.ResistorView;
import com.google.android.material.chip.ChipGroup;

/**
 * View holder of the aspect-ratio screen and of the inductor colour-code screen; each constructor
 * is one of them, and the fields the other has stay null. The selectors are the ratio spinner or
 * the four band chip groups.
 */
public final class ActivityLayoutBinding {
    public final View root;
    public View toolbar;
    public View firstSelector;

    /** Aspect ratios: the five detail lines of the chosen ratio. */
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;

    /** Inductor colour code. */
    public ChipGroup secondSelector;
    public ChipGroup thirdSelector;
    public ChipGroup fourthSelector;
    public ResistorView displayView;
    public TextView resultText;

    /** Aspect ratios. */
    public ActivityLayoutBinding(ViewGroup root, View firstSelector, TextView firstText, TextView secondText,
            TextView thirdText, TextView fourthText, TextView fifthText, View toolbar) {
        this.root = root;
        this.firstSelector = firstSelector;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.toolbar = toolbar;
    }

    /** Inductor colour code: four band groups, the drawn inductor and the value text. */
    public ActivityLayoutBinding(ConstraintLayout root, ChipGroup firstSelector, ChipGroup secondSelector,
            ChipGroup thirdSelector, ChipGroup fourthSelector, ResistorView displayView, TextView resultText,
            Toolbar toolbar) {
        this.root = root;
        this.firstSelector = firstSelector;
        this.secondSelector = secondSelector;
        this.thirdSelector = thirdSelector;
        this.fourthSelector = fourthSelector;
        this.displayView = displayView;
        this.resultText = resultText;
        this.toolbar = toolbar;
    }
}
