/*
 * Builds a screen that shows the cubic form ax3 + bx2 +cx +d, with coloured coefficients and
 * raised exponents, above four entry fields, two text views and a button. onCreateView inflates
 * the layout, checks that each required child view exists, stores them in a ToolScreenBinding,
 * restyles the shared cubicText and wires the button. getBinding serves that binding to later code
 * and throws until onCreateView has set it.
 */
package app.calc;

import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import bindings.ToolScreenBinding;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.NavigationClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class CubicFragment extends Fragment {
    /**
     * Assigned only in onCreateView; it is read through getBinding, which rejects a null value.
     */
    public ToolScreenBinding binding;
    /**
     * Kept for the fragment's whole lifetime and restyled each time a view is created; the span
     * indices below depend on this exact text, so editing it means moving every span.
     */
    public final SpannableString cubicText = new SpannableString("ax3 + bx2 +cx +d");

    public final ToolScreenBinding getBinding() {
        ToolScreenBinding toolScreenBinding = this.binding;
        if (toolScreenBinding != null) {
            return toolScreenBinding;
        }
        // Throws Kotlin's UninitializedPropertyAccessException naming binding; the throw null
        // after it is never reached and only ends the method for the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent, because the fragment's container attaches the
        // returned view itself.
        View inflate = layoutInflater.inflate(2131558523, viewGroup, false);
        // viewId tracks the ID being looked up, so the final exception names the first missing view.
        int viewId = 2131361983;
        // Lookups run in a fixed order and stop at the first null. Each found view is cast to the
        // widget type this layout must provide, so a view of another type fails with
        // ClassCastException rather than with the missing-view message.
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131361983);
        if (button != null) {
            viewId = 2131362490;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362490);
            if (editText != null) {
                viewId = 2131362491;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362491);
                if (editText2 != null) {
                    viewId = 2131362492;
                    EditText editText3 = (EditText) ViewBindings.findChildViewById(inflate, 2131362492);
                    if (editText3 != null) {
                        viewId = 2131362493;
                        EditText editText4 = (EditText) ViewBindings.findChildViewById(inflate, 2131362493);
                        if (editText4 != null) {
                            viewId = 2131362517;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362517);
                            if (textView != null) {
                                viewId = 2131362727;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362727);
                                if (textView2 != null) {
                                    // ToolScreenBinding is shared with PermutationFragment, which
                                    // puts TextViews where this passes four EditTexts; later uses
                                    // cast each field to what this layout stored.
                                    this.binding = new ToolScreenBinding((LinearLayout) inflate, button, editText, editText2, editText3, editText4, textView, textView2);
                                    SpannableString spannableString = this.cubicText;
                                    // The text outlives the view: spans set for an earlier view are removed
                                    // first, or they pile up and raise the exponents further.
                                    for (Object span : spannableString.getSpans(0, spannableString.length(), Object.class)) {
                                        spannableString.removeSpan(span);
                                    }
                                    // Colours the coefficients: in ax3 + bx2 +cx +d, index 0 is a,
                                    // 6 is b, 11 is c and 15 is d.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 11, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 15, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // Raises the exponent digits: index 2 is the 3 of ax3 and
                                    // index 8 is the 2 of bx2.
                                    spannableString.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new SuperscriptSpan(), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((TextView) getBinding().firstLabel).setText(spannableString);
                                    ((Button) getBinding().button).setOnClickListener(new NavigationClickListener(19, this));
                                    return (LinearLayout) getBinding().root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId still holds that lookup's ID, and its
        // resource name makes the message readable.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
