/*
 * Shows a step-counter screen. onCreate binds three text views, a toggle button and a toolbar, and
 * draws behind transparent system bars. It also labels the toggle from the saved "isRunning" flag,
 * creates a notification channel and wires the toolbar and toggle listeners. onResume registers a
 * local-broadcast receiver for the "stop" action and re-reads the flag. If the saved "TodayDate"
 * matches today, it also restores the saved step count into the three text views. onDestroy
 * removes the receiver, and updateStepsDisplay fills the same three views from a given count using
 * the same calorie formula.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.pedometer;

import app.animation.ActivityBrightnessBinding;

import receivers.BatteryReceiver;

import app.listeners.ClickDispatcher;

import databinding.WorldClockBinding;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import stepcounter.StepListener;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.listeners.NavigationClickListener;

import androidx.viewbinding.ViewBindings;

import utils.StepTexts;

import androidx.appcompat.app.AppCompatActivity;

import preferences.PreferenceHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class Pedometer extends AppCompatActivity implements StepListener {
    public WorldClockBinding binding;
    /**
     * Copy of the saved "isRunning" preference, read in onCreate and onResume; only true changes
     * the toggle text, to "Stop", while false leaves whatever text the button already shows.
     */
    public boolean isRunning;

    /**
     * Matches only local broadcasts whose action is "stop"; used with stopReceiver in onResume.
     */
    public final IntentFilter stopFilter = new IntentFilter("stop");

    /**
     * Built with the value 3 and this activity; it is registered in onResume and unregistered in
     * onDestroy.
     */
    public final BatteryReceiver stopReceiver = new BatteryReceiver(3, this);

    public final String[] permissions = {"android.permission.ACTIVITY_RECOGNITION"};

    public final WorldClockBinding getBinding() {
        WorldClockBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sets the count, a calorie estimate and a formatted step text; calories are steps times 0.045
     * cut to an int, so 1000 steps give "45 calories" and 333 steps (14.985) give "14 calories".
     */
    public final void updateStepsDisplay(int steps) {
        getBinding().stepsText.setText(String.valueOf(steps));
        getBinding().caloriesText.setText((int) (steps * 0.045d) + " calories");
        getBinding().stepsDetailText.setText(StepTexts.formatSteps(steps));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(2131558470, null, false);
        // Tracks which view is looked up, so a missing one can be reported
        int viewId = 2131361832;
        // The lookups nest, so the first missing view ends the chain and viewId then names it in
        // the exception at the end.
        TextView stepsView = (TextView) ViewBindings.findChildViewById(rootView, 2131361832);
        if (stepsView != null) {
            viewId = 2131361833;
            TextView caloriesView = (TextView) ViewBindings.findChildViewById(rootView, 2131361833);
            if (caloriesView != null) {
                viewId = 2131361834;
                TextView stepsDetailView = (TextView) ViewBindings.findChildViewById(rootView, 2131361834);
                if (stepsDetailView != null) {
                    viewId = 2131361960;
                    Button toggleButton = (Button) ViewBindings.findChildViewById(rootView, 2131361960);
                    if (toggleButton != null) {
                        viewId = 2131362754;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131362754);
                        if (toolbar != null) {
                            // Reached only when all five lookups succeeded; the root must be a
                            // LinearLayout or the cast throws.
                            this.binding = new WorldClockBinding((LinearLayout) rootView, stepsView, caloriesView, stepsDetailView, toggleButton, toolbar);
                            setContentView(getBinding().root);
                            // Draw the layout behind transparent status and navigation bars
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            // Clearing the translucent flag and adding this one let the
                            // transparent bar colours below take effect.
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            Toolbar toolbar2 = getBinding().toolbar;
                            // Toolbar navigation is handled by a listener built from the value 21
                            // and this activity.
                            NavigationClickListener navigationClickListener = new NavigationClickListener(21, this);
                            toolbar2.setNavigationOnClickListener(navigationClickListener);
                            // Defaults to false when the flag has never been saved.
                            this.isRunning = PreferenceHelper.getPreferences().getBoolean("isRunning", false);
                            if (this.isRunning) {
                                getBinding().toggleButton.setText("Stop");
                            }
                            // Creating a channel that already
                            // has this id leaves the existing one unchanged, so repeated calls are
                            // harmless.
                            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Contact Tracing Service", NotificationManager.IMPORTANCE_DEFAULT);
                            // NotificationChannel needs Android API 26 or later, so this step
                            // requires that runtime.
                            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
                            ActivityBrightnessBinding brightnessBinding = new ActivityBrightnessBinding(this);
                            WorldClockBinding binding = getBinding();
                            // The toggle's click goes to a dispatcher holding the helper built
                            // above from this activity, the value 9 and this activity again.
                            ClickDispatcher clickDispatcher = new ClickDispatcher(brightnessBinding, 9, this);
                            binding.toggleButton.setOnClickListener(clickDispatcher);
                            return;
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the message carries the resource name of the
        // id in viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregister the stop receiver and drop its records for every action
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.stopReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Register the stop receiver for every action of its filter
        LocalBroadcastManager.getInstance(this).registerReceiver(this.stopReceiver, this.stopFilter);
        this.isRunning = PreferenceHelper.getPreferences().getBoolean("isRunning", false);
        if (this.isRunning) {
            getBinding().toggleButton.setText("Stop");
        }
        // Saved steps are only shown when they belong to today
        if (Intrinsics.areEqual(PreferenceHelper.getPreferences().getString("TodayDate", ""), StepTexts.getTodayDate())) {
            // A stored value of 0 or less leaves the three views as they are; for 2000 steps the
            // calorie line reads "90 calories".
            int savedSteps = PreferenceHelper.restoreData("FSteps");
            if (savedSteps > 0) {
                getBinding().stepsText.setText(String.valueOf(savedSteps));
                getBinding().caloriesText.setText((int) (savedSteps * 0.045d) + " calories");
                getBinding().stepsDetailText.setText(StepTexts.formatSteps(savedSteps));
            }
        }
    }
}
