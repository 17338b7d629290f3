/*
 * Builds a screen showing the quadratic form ax2 + bx +c, with red coefficients and a raised
 * exponent, above three entry fields, two text views and a button. onCreateView inflates the
 * layout, demands each child view, stores them in a VoiceRecorderBinding, restyles the shared
 * quadraticText and wires the button. getBinding returns that binding and fails before the view
 * exists.
 */
package app.calc;

import androidx.viewbinding.ViewBindings;

import androidx.fragment.app.Fragment;

import databinding.VoiceRecorderBinding;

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

public final class QuadraticFragment extends Fragment {
    /**
     * Written only in onCreateView, after all six child views have been found.
     */
    public VoiceRecorderBinding binding;
    /**
     * Lives as long as the fragment; the span indices below depend on this exact text, so changing
     * it means recomputing them.
     */
    public final SpannableString quadraticText = new SpannableString("ax2 + bx +c");

    public final VoiceRecorderBinding getBinding() {
        VoiceRecorderBinding voiceRecorderBinding = this.binding;
        if (voiceRecorderBinding != null) {
            return voiceRecorderBinding;
        }
        // Always throws UninitializedPropertyAccessException naming binding; the throw null that
        // follows is unreachable and only closes the method for the compiler.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment's container receives the returned view later.
        View inflate = layoutInflater.inflate(2131558522, viewGroup, false);
        // Each lookup first stores its ID in viewId, so the thrown message names the first missing
        // view.
        int viewId = 2131361983;
        // Views are checked in a fixed order, and the first null jumps to the exception at the
        // end. Each found view is cast to the widget type this layout must hold.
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
                        viewId = 2131362521;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362521);
                        if (textView != null) {
                            viewId = 2131362727;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362727);
                            if (textView2 != null) {
                                // Takes three EditTexts where the cubic screen's binding takes
                                // four, matching the three entry fields found above.
                                this.binding = new VoiceRecorderBinding((LinearLayout) inflate, button, editText, editText2, editText3, textView, textView2);
                                SpannableString spannableString = this.quadraticText;
                                // The text outlives the view: spans set for an earlier view are removed
                                // first, or they pile up and raise the exponent further.
                                for (Object span : spannableString.getSpans(0, spannableString.length(), Object.class)) {
                                    spannableString.removeSpan(span);
                                }
                                // Colours a at index 0, b at index 6 and c at index 10 of ax2 + bx
                                // +c.
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 10, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Index 2 is the 2 of ax2, which is drawn raised.
                                spannableString.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new SuperscriptSpan(), 8, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) getBinding().label).setText(spannableString);
                                ((Button) getBinding().button).setOnClickListener(new NavigationClickListener(18, this));
                                return (LinearLayout) getBinding().root;
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; viewId then holds that view's ID, which is turned
        // into a resource name for the message.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
