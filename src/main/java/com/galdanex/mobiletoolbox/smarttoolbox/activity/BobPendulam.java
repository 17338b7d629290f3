/*
 * Shows a screen holding a BobPendulumView under a toolbar. onCreate inflates the layout, confirms
 * both views are present and binds the root and toolbar. It then makes the system bars transparent
 * and attaches a NavigationClickListener built with index 5. A missing view ends onCreate with a
 * NullPointerException naming it.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.NavigationClickListener;

import databinding.ActivityBobBinding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.views.BobPendulumView;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class BobPendulam extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public ActivityBobBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558436, null, false);
        // The root is cast before any lookup. A root of another type fails with ClassCastException
        // before the missing-view checks run.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int missingId = 2131362465;
        // The pendulum view only has to exist; the binding keeps just the root and the toolbar.
        if (((BobPendulumView) ViewBindings.findChildViewById(view, 2131362465)) != null) {
            missingId = 2131362754;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
            if (toolbar != null) {
                this.binding = new ActivityBobBinding(constraintLayout, toolbar);
                setContentView(constraintLayout);
                // Lay out behind transparent status and navigation bars.
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(0);
                window.setNavigationBarColor(0);
                ActivityBobBinding activityBobBinding = this.binding;
                if (activityBobBinding != null) {
                    // Index 5 with this activity, the same listener class the other screens use
                    // with their own indexes.
                    activityBobBinding.toolbar.setNavigationOnClickListener(new NavigationClickListener(5, this));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // missingId names whichever view lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
