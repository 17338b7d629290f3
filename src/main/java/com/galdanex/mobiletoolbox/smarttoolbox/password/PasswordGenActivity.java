/*
 * Sets up a screen with four check boxes, a text input, two text views, a button, an icon and a
 * toolbar. onCreate inflates the layout, finds the ten required child views in a fixed order and
 * wraps them with the root in a binding. It then draws the content behind transparent system bars
 * and attaches three click listeners. All three are OnClickHandler instances that hold this
 * activity and a selector: 0 for toolbar navigation, 1 for the button and 2 for the icon. What a
 * click does is decided in that class. The binding is stored once in onCreate, and everything
 * after that reads it through getBinding.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.password;

import databinding.ActivityPasswordGenBinding;

import passwordgen.OnClickHandler;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordGenActivity extends AppCompatActivity {
    /**
     * Null until onCreate has found every required view; read it through getBinding, which fails
     * instead of returning null.
     */
    public ActivityPasswordGenBinding binding;

    public final ActivityPasswordGenBinding getBinding() {
        ActivityPasswordGenBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        // Not reached, since the call above always throws; it only gives the method an exit
        // without a return value.
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root is handed to setContentView below
        // rather than added here.
        View rootView = getLayoutInflater().inflate(2131558469, null, false);
        // Tracks which view is looked up, so a missing one can be reported
        int viewId = 2131361963;
        // Each lookup runs only if the one before it succeeded, so the first missing view stops
        // the chain with viewId holding its id; for example, if check box 2131362005 is absent,
        // the exception at the end names that resource.
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131361963);
        if (iconView != null) {
            viewId = 2131361964;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131361964);
            if (actionButton != null) {
                viewId = 2131362005;
                CheckBox upperCaseBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362005);
                if (upperCaseBox != null) {
                    viewId = 2131362006;
                    CheckBox lowerCaseBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362006);
                    if (lowerCaseBox != null) {
                        viewId = 2131362007;
                        CheckBox numbersBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362007);
                        if (numbersBox != null) {
                            viewId = 2131362008;
                            CheckBox symbolsBox = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362008);
                            if (symbolsBox != null) {
                                viewId = 2131362135;
                                EditText lengthInput = (EditText) ViewBindings.findChildViewById(rootView, 2131362135);
                                if (lengthInput != null) {
                                    viewId = 2131362728;
                                    TextView passwordView = (TextView) ViewBindings.findChildViewById(rootView, 2131362728);
                                    if (passwordView != null) {
                                        viewId = 2131362732;
                                        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, 2131362732);
                                        if (labelView != null) {
                                            viewId = 2131362754;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131362754);
                                            if (toolbar != null) {
                                                // Reached only when all ten lookups returned views;
                                                // the root must be a ConstraintLayout or the cast
                                                // throws.
                                                this.binding = new ActivityPasswordGenBinding((ConstraintLayout) rootView, iconView, actionButton, upperCaseBox, lowerCaseBox, numbersBox, symbolsBox, lengthInput, passwordView, labelView, toolbar);
                                                setContentView(getBinding().root);
                                                // Draw the layout behind transparent status and navigation bars
                                                Window window = getWindow();
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                // Clearing the translucent flag and setting this one
                                                // are both needed for the status and navigation bar
                                                // colours set below to take effect.
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                window.setStatusBarColor(Color.TRANSPARENT);
                                                window.setNavigationBarColor(Color.TRANSPARENT);
                                                ActivityPasswordGenBinding binding = getBinding();
                                                // The second argument picks the handler's behaviour;
                                                // each listener keeps a reference to this activity.
                                                OnClickHandler toolbarListener = new OnClickHandler(this, 0);
                                                binding.toolbar.setNavigationOnClickListener(toolbarListener);
                                                ActivityPasswordGenBinding binding2 = getBinding();
                                                OnClickHandler actionListener = new OnClickHandler(this, 1);
                                                binding2.actionButton.setOnClickListener(actionListener);
                                                ActivityPasswordGenBinding binding3 = getBinding();
                                                OnClickHandler iconListener = new OnClickHandler(this, 2);
                                                binding3.iconView.setOnClickListener(iconListener);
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
        // Only reached when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
