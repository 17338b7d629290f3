/*
 * Sets up a screen with three EditText inputs, a button and two result text views. onCreate
 * inflates a LinearLayout and looks up seven child views in a fixed order, throwing with the name
 * of the first one that is missing. When all are present, they go into a ToolScreenBinding and the
 * window is set to draw edge to edge with transparent bars. Two FuelClickListener instances, built
 * with this activity and the arguments 0 and 1, then go on the toolbar's navigation button and the
 * button.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.FuelClickListener;

import bindings.ToolScreenBinding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ClassEscapesDefinedScope*/
public final class FuelCalculator extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Set only by onCreate once all seven views are found. Read it through getBinding.
     */
    public ToolScreenBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the binding set in onCreate. Before that, the Kotlin intrinsic throws an
     * UninitializedPropertyAccessException naming "binding", so null is never actually returned.
     */
    public final ToolScreenBinding getBinding() {
        ToolScreenBinding toolScreenBinding = this.binding;
        if (toolScreenBinding != null) {
            return toolScreenBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The root is cast to LinearLayout for both the binding and
        // setContentView.
        View view = getLayoutInflater().inflate(2131558452, null, false);
        // Holds the id of the view about to be looked up. If the second input is missing, the
        // error names that input rather than the button.
        int missingId = 2131361984;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131361984);
        if (button != null) {
            missingId = 2131362133;
            EditText firstInput = (EditText) ViewBindings.findChildViewById(view, 2131362133);
            if (firstInput != null) {
                missingId = 2131362134;
                EditText secondInput = (EditText) ViewBindings.findChildViewById(view, 2131362134);
                if (secondInput != null) {
                    missingId = 2131362138;
                    EditText thirdInput = (EditText) ViewBindings.findChildViewById(view, 2131362138);
                    if (thirdInput != null) {
                        missingId = 2131362518;
                        TextView firstResult = (TextView) ViewBindings.findChildViewById(view, 2131362518);
                        if (firstResult != null) {
                            missingId = 2131362519;
                            TextView secondResult = (TextView) ViewBindings.findChildViewById(view, 2131362519);
                            if (secondResult != null) {
                                missingId = 2131362754;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                                if (toolbar != null) {
                                    // Argument order sets which binding field holds which view.
                                    // Here the three inputs come before the two results, unlike
                                    // EMICalculator's order.
                                    this.binding = new ToolScreenBinding((LinearLayout) view, button, firstInput,
                                            secondInput, thirdInput, firstResult, secondResult, toolbar);
                                    setContentView((LinearLayout) getBinding().root);
                                    Window window = getWindow();
                                    // Content extends under the status bar, and colour 0 leaves
                                    // both bars transparent.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                    window.setStatusBarColor(0);
                                    window.setNavigationBarColor(0);
                                    ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new FuelClickListener(this, 0));

                                    ((Button) getBinding().button).setOnClickListener(new FuelClickListener(this, 1));
                                    // Returning here skips the error path below, which runs only
                                    // when one of the seven lookups returned null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the stored id into its resource name. The exception then aborts onCreate before
        // any content view is set.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
