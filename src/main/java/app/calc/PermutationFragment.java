/*
 * Builds a screen showing the permutation formula nPr = n!/(n-r)! and the combination formula nCr
 * = n!/r!(n-r)!, each with a raised n, a coloured letter and a lowered r, beside four text views,
 * two entry fields and a button. onCreateView inflates the layout, requires each listed child
 * view, packs them into a ToolScreenBinding, restyles both shared texts and wires the button.
 * getBinding returns that binding and throws if the view has not been created yet.
 */
package app.calc;

import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import bindings.ToolScreenBinding;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.SubscriptSpan;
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

public final class PermutationFragment extends Fragment {
    /**
     * Assigned only in onCreateView, once every required view has been found.
     */
    public ToolScreenBinding binding;
    /**
     * Both texts live as long as the fragment and are restyled for each new view. The spans below
     * use indices 0 to 2, which hold n, the operator letter and r in each text.
     */
    public final SpannableString permutationText = new SpannableString("nPr = n!/(n-r)!");
    public final SpannableString combinationText = new SpannableString("nCr = n!/r!(n-r)!");

    public final ToolScreenBinding getBinding() {
        ToolScreenBinding toolScreenBinding = this.binding;
        if (toolScreenBinding != null) {
            return toolScreenBinding;
        }
        // Kotlin's helper throws UninitializedPropertyAccessException naming binding, so the throw
        // null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container here; the caller attaches the returned root.
        View inflate = layoutInflater.inflate(2131558521, viewGroup, false);
        // viewId is set to each ID just before its lookup, so the exception at the end names the first
        // view that was missing.
        int viewId = 2131361984;
        // Each found view is cast to the widget type this layout must supply; a view of another
        // type throws ClassCastException rather than reaching the missing-view message.
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131361984);
        if (button != null) {
            viewId = 2131362283;
            // This LinearLayout must exist, but it is only checked for presence and then dropped;
            // the binding gets no reference to it.
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362283)) != null) {
                viewId = 2131362516;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362516);
                if (textView != null) {
                    viewId = 2131362520;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362520);
                    if (textView2 != null) {
                        viewId = 2131362726;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362726);
                        if (textView3 != null) {
                            viewId = 2131362733;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131362733);
                            if (textView4 != null) {
                                viewId = 2131362794;
                                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362794);
                                if (editText != null) {
                                    viewId = 2131362795;
                                    EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362795);
                                    if (editText2 != null) {
                                        // The argument order differs from the cubic screen's: here
                                        // the four TextViews come before the two EditTexts.
                                        this.binding = new ToolScreenBinding((LinearLayout) inflate, button, textView, textView2, textView3, textView4, editText, editText2);
                                        SpannableString spannableString = this.permutationText;
                                        // These texts outlive the view: spans set for an earlier view are
                                        // removed first, or they pile up and shift the letters further.
                                        for (Object span : spannableString.getSpans(0, spannableString.length(), Object.class)) {
                                            spannableString.removeSpan(span);
                                        }
                                        // On nPr, the n at index 0 is raised, the P at index 1
                                        // turns red and the r at index 2 is lowered.
                                        spannableString.setSpan(new SuperscriptSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(new SubscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ((TextView) getBinding().thirdLabel).setText(spannableString);
                                        SpannableString spannableString2 = this.combinationText;
                                        for (Object span : spannableString2.getSpans(0, spannableString2.length(), Object.class)) {
                                            spannableString2.removeSpan(span);
                                        }
                                        // The same span layout is used for nCr, with the colour of
                                        // index 1 set below.
                                        spannableString2.setSpan(new SuperscriptSpan(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Green, so the C here differs in colour from the P in nPr.
                                        spannableString2.setSpan(new ForegroundColorSpan(Color.GREEN), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString2.setSpan(new SubscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ((TextView) getBinding().secondLabel).setText(spannableString2);
                                        ((Button) getBinding().button).setOnClickListener(new NavigationClickListener(17, this));
                                        return (LinearLayout) getBinding().root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; viewId holds the ID that failed, and it is turned
        // into its resource name for the message.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
