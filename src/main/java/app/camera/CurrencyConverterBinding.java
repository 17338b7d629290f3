package app.camera;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View holder of the currency converter (inflate) and of the math solutions screen (constructor);
 * the fields the other screen has stay null.
 */
public final class CurrencyConverterBinding {
    public final View root;
    public final Toolbar toolbar;

    /** Currency converter; its two currency spinners are looked up by id. */
    public EditText amountInput;
    public EditText resultInput;

    /** Math solutions. */
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /** Math solutions: the tabs over the pager of solver pages. */
    public CurrencyConverterBinding(ConstraintLayout root, TabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Used only by inflate.
     */
    private CurrencyConverterBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.amountInput = required(root, R.id.amountInput);
        this.resultInput = required(root, R.id.resultInput);
        // Looked up but not kept; the screen finds the spinners by id itself.
        required(root, R.id.fromCurrencySpinner);
        required(root, R.id.toCurrencySpinner);
    }

    /** Inflates the currency converter. */
    public static CurrencyConverterBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root.
        return new CurrencyConverterBinding(inflater.inflate(R.layout.currency_converter, null, false));
    }
}
