/*
 * Sets up a calculator screen. onCreate inflates the layout and looks up each required child view
 * in turn. It wraps the views in an ActivityBinaryBinding, stores that in binding, and makes the
 * window draw edge to edge behind transparent system bars. Clicks go to
 * RetirementCalculatorClickListener, and the two instances differ only by their integer argument:
 * 0 for the toolbar navigation icon and 1 for the button. Other code reaches the views through
 * getBinding, which works only after onCreate has stored the binding.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.RetirementCalculatorClickListener;

import databinding.ActivityBinaryBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class RetirementCalculator extends AppCompatActivity {

    /**
     * Set once in onCreate. Read it through getBinding so that an early access fails with a named
     * exception.
     */
    public ActivityBinaryBinding binding;
    public static final int DEFAULT_INDEX = 0;

    public RetirementCalculator() {
        Executors.newSingleThreadExecutor();
    }

    /**
     * Returns the binding that onCreate stored. If none is stored yet, Intrinsics throws Kotlin's
     * UninitializedPropertyAccessException naming binding, so this must not be called from the
     * constructor or before onCreate assigns it.
     */
    public final ActivityBinaryBinding getBinding() {
        ActivityBinaryBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558476, null, false);
        // missingId always holds the ID of the view about to be looked up. When a lookup returns
        // null, the exception below names exactly that view, and no later view is searched.
        int missingId = 2131361984;
        Button calculateButton = (Button)ViewBindings.findChildViewById(view, 2131361984);
        if (calculateButton != null) {


            missingId = 2131362115;
            EditText firstInput = (EditText)ViewBindings.findChildViewById(view, 2131362115);
            if (firstInput != null) {


                missingId = 2131362116;
                EditText secondInput = (EditText)ViewBindings.findChildViewById(view, 2131362116);
                if (secondInput != null) {


                    missingId = 2131362117;
                    EditText thirdInput = (EditText)ViewBindings.findChildViewById(view, 2131362117);
                    if (thirdInput != null) {


                        missingId = 2131362118;
                        EditText fourthInput = (EditText)ViewBindings.findChildViewById(view, 2131362118);
                        if (fourthInput != null) {


                            missingId = 2131362119;
                            EditText fifthInput = (EditText)ViewBindings.findChildViewById(view, 2131362119);
                            if (fifthInput != null) {


                                missingId = 2131362121;
                                EditText sixthInput = (EditText)ViewBindings.findChildViewById(view, 2131362121);
                                if (sixthInput != null) {


                                    missingId = 2131362280;
                                    LinearLayout inputContainer = (LinearLayout)ViewBindings.findChildViewById(view, 2131362280);
                                    if (inputContainer != null) {


                                        missingId = 2131362666;
                                        TextView resultText = (TextView)ViewBindings.findChildViewById(view, 2131362666);
                                        if (resultText != null) {


                                            missingId = 2131362754;
                                            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                                            if (toolbar != null) {

                                                // Reached only when every lookup succeeded. The root
                                                // is cast to RelativeLayout, so the layout's root
                                                // must be that type or this line throws
                                                // ClassCastException.
                                                this.binding = new ActivityBinaryBinding((RelativeLayout)view, calculateButton, firstInput, secondInput, thirdInput, fourthInput, fifthInput, resultText, toolbar);
                                                this.setContentView((RelativeLayout)this.getBinding().root);

                                                // Four steps work together to let the content draw
                                                // behind the status and navigation bars: clearing
                                                // the translucent status flag, asking the window to
                                                // draw system bar backgrounds, laying out
                                                // fullscreen, and making both bar colors
                                                // transparent.
                                                Window window = this.getWindow();
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                window.setStatusBarColor(Color.TRANSPARENT);
                                                window.setNavigationBarColor(Color.TRANSPARENT);
                                                // Listeners are attached only after setContentView,
                                                // so both views already belong to the shown layout.
                                                this.getBinding().toolbar.setNavigationOnClickListener(new RetirementCalculatorClickListener(this, 0));
                                                this.getBinding().button.setOnClickListener(new RetirementCalculatorClickListener(this, 1));
                                                // Returning here skips the missing-view exception
                                                // that follows the nested checks.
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

        // A required child view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
