/*
 * Sets up a screen with four EditText fields, a button and a result text view. onCreate inflates a
 * LinearLayout and looks up ten child views in a fixed order, throwing with the name of the first
 * one missing. It wraps seven of them in a ToolScreenBinding, while three text views only have to
 * exist. After setting edge-to-edge drawing with transparent bars, it attaches two
 * EmiClickListener instances built with this activity, with arguments 0 and 1, to the toolbar's
 * navigation button and to the button. decimalFormat is public, so code holding the activity can
 * use it.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.EmiClickListener;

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

import java.text.DecimalFormat;

/** @noinspection ClassEscapesDefinedScope*/
public final class EMICalculator extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public ToolScreenBinding binding;

    /**
     * Always shows at least one integer digit and exactly two decimals. For example, 1234.5
     * becomes "1234.50" and 0.456 becomes "0.46".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the binding that onCreate set. Before that, the Kotlin intrinsic throws an
     * UninitializedPropertyAccessException naming "binding", so the trailing return is not
     * reached.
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
        // The layout's root must be a LinearLayout, because it is cast to one when the binding is
        // built.
        View view = getLayoutInflater().inflate(2131558450, null, false);
        // Updated before every lookup. If the button and the first input are found but the next
        // text view is not, the error reports that text view's id.
        int missingId = 2131361983;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131361983);
        if (button != null) {
            missingId = 2131362103;
            EditText firstInput = (EditText) ViewBindings.findChildViewById(view, 2131362103);
            if (firstInput != null) {
                missingId = 2131362141;
                // This and two later text views are checked for presence but not passed to the
                // binding.
                if ((TextView) ViewBindings.findChildViewById(view, 2131362141) != null) {
                    missingId = 2131362142;
                    TextView resultText = (TextView) ViewBindings.findChildViewById(view, 2131362142);
                    if (resultText != null) {
                        missingId = 2131362266;
                        EditText secondInput = (EditText) ViewBindings.findChildViewById(view, 2131362266);
                        if (secondInput != null) {
                            missingId = 2131362312;
                            EditText thirdInput = (EditText) ViewBindings.findChildViewById(view, 2131362312);
                            if (thirdInput != null) {
                                missingId = 2131362313;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131362313) != null) {
                                    missingId = 2131362480;
                                    EditText fourthInput = (EditText) ViewBindings.findChildViewById(view, 2131362480);
                                    if (fourthInput != null) {
                                        missingId = 2131362481;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131362481) != null) {
                                            missingId = 2131362754;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                                            if (toolbar != null) {
                                                // Argument order decides which binding field holds
                                                // which view. Here the result text view sits between
                                                // the first and second inputs.
                                                this.binding = new ToolScreenBinding((LinearLayout) view, button,
                                                        firstInput, resultText, secondInput, thirdInput, fourthInput,
                                                        toolbar);
                                                setContentView((LinearLayout) getBinding().root);
                                                Window window = getWindow();
                                                // Lets content draw under the status bar, with both
                                                // bars set to colour 0, which is fully transparent.
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                window.setStatusBarColor(0);
                                                window.setNavigationBarColor(0);
                                                ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new EmiClickListener(this, 0));

                                                ((Button) getBinding().button).setOnClickListener(new EmiClickListener(this, 1));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the name
        // used in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
