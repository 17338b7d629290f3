/*
 * Shows a magnifier screen. The constructor registers a single-item visual media picker whose
 * result goes to a DispatchingCallback. onCreate inflates and checks the layout, builds a
 * MagnifierBinding and draws edge to edge. It then sets fixed lens values on the MagnifierView and
 * attaches click listeners to the toolbar navigation and the button. The binding is set once in
 * onCreate and read through getBinding.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.camera.DispatchingCallback;
import app.camera.MagnifierBinding;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.MagnifierClickListener;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.views.MagnifierView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MagnifierActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;
    public MagnifierBinding binding;
    public final ActivityResultLauncher photoPicker;


    /**
     * Throws UninitializedPropertyAccessException through Intrinsics while binding is unset, so
     * the throw null is never reached.
     */
    public final MagnifierBinding getBinding() {
        if (this.binding != null) {
            MagnifierBinding current = this.binding;
            if (current != null) {
                return current;
            }
        } else Intrinsics.throwUninitializedPropertyAccessException("binding");

        throw null;
    }


    public MagnifierActivity() {
        super();
        // Registered in the constructor because AndroidX requires launchers to exist before the
        // activity reaches STARTED; PickVisualMedia returns at most one item.
        this.photoPicker = this.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new DispatchingCallback(14, this)
        );
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558458, null, false);

        // Look up every required child view; the first one missing is reported below
        int id = 2131361978;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = 2131362322;
            MagnifierView magnifierView = (MagnifierView) ViewBindings.findChildViewById(view, id);
            if (magnifierView != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                // Unlike the two earlier lookups, this one passes its id directly, so id is
                // updated only after the lookup fails.
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                if (toolbar != null) {
                    this.binding = new MagnifierBinding(rootView, button, magnifierView, toolbar);
                    this.setContentView((ConstraintLayout) this.getBinding().rootView);

                    // Draw edge to edge behind transparent system bars
                    Window window = this.getWindow();
                    // The bar colours below only apply with FLAG_TRANSLUCENT_STATUS cleared and
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; 0 is fully transparent.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);

                    MagnifierBinding current = this.getBinding();
                    View.OnClickListener listener = new MagnifierClickListener(this, 0);
                    ((Toolbar) current.toolbar).setNavigationOnClickListener(listener);

                    // The decoded bitmap is not kept
                    BitmapFactory.decodeResource(this.getResources(), 2131230765);
                    ((MagnifierView) this.getBinding().magnifierView).setMagnifierRadius(300.0F);
                    ((MagnifierView) this.getBinding().magnifierView).setMagnificationFactor(2.0F);

                    current = this.getBinding();
                    // Uses the same listener class as the toolbar, built with 1 rather than 0 for
                    // the button.
                    listener = new MagnifierClickListener(this, 1);
                    ((Button) current.button).setOnClickListener(listener);
                    return;
                }
                // Runs only when the toolbar is missing; storing its id here makes the message
                // below name the toolbar rather than the magnifier view.
                id = 2131362754;
            }
        }

        // Both failure paths end here, with id holding the view that could not be found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
