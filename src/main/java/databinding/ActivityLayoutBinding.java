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
    /**
     * Only root is final; the fields of the screen not being built stay null.
     */
    public final View root;
    /**
     * Typed View because the aspect-ratio constructor passes a plain View here while the inductor
     * one passes a Toolbar.
     */
    public View toolbar;
    /**
     * A View for aspect ratios and a ChipGroup for the inductor bands, so callers cast to the type
     * of their screen.
     */
    public View firstSelector;

    /** Aspect ratios: the five detail lines of the chosen ratio. */
    public TextView ratioNameText;
    public TextView decimalText;
    public TextView orientationText;
    public TextView commonSizesText;
    public TextView usedForText;

    /** Inductor colour code. */
    public ChipGroup secondSelector;
    public ChipGroup thirdSelector;
    public ChipGroup fourthSelector;
    public ResistorView displayView;
    public TextView resultText;

    /** Aspect ratios. */
    public ActivityLayoutBinding(ViewGroup root, View firstSelector, TextView ratioNameText, TextView decimalText,
            TextView orientationText, TextView commonSizesText, TextView usedForText, View toolbar) {
        // Toolbar comes last in this constructor's parameters, after the five detail texts.
        this.root = root;
        this.firstSelector = firstSelector;
        this.ratioNameText = ratioNameText;
        this.decimalText = decimalText;
        this.orientationText = orientationText;
        this.commonSizesText = commonSizesText;
        this.usedForText = usedForText;
        this.toolbar = toolbar;
    }

    /** Inductor colour code: four band groups, the drawn inductor and the value text. */
    public ActivityLayoutBinding(ConstraintLayout root, ChipGroup firstSelector, ChipGroup secondSelector,
            ChipGroup thirdSelector, ChipGroup fourthSelector, ResistorView displayView, TextView resultText,
            Toolbar toolbar) {
        // The four band groups come in band order, first to fourth, and all share one type, so
        // swapped arguments compile.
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
