/*
 * Drives a screen light view. onCreate builds an ActivityBrightnessBinding around the root layout
 * and a horizontal RecyclerView, and lets the content draw behind transparent system bars. The
 * list's MixedListAdapter receives a BrightnessValueListener. onKeyDown finishes the activity on
 * Back. The volume keys raise or lower the system screen brightness by 50, tracked in brightness,
 * after switching the brightness mode to manual. If the app may not write system settings, a
 * volume key opens the screen that grants that permission instead.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.camera.BrightnessValueListener;

import app.animation.ActivityBrightnessBinding;

import utils.ToastUtils;

import app.adapters.MixedListAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TorchActivity extends AppCompatActivity {

    public ActivityBrightnessBinding binding;

    /**
     * Starts at 255, the top of the system brightness range, and only the volume keys change it.
     * It is not read back from the system settings.
     */
    public  int brightness = 255;

    /**
     * Returns the binding stored in onCreate. Before that, Intrinsics throws Kotlin's
     * UninitializedPropertyAccessException naming binding.
     */
    public final ActivityBrightnessBinding getBinding() {
         ActivityBrightnessBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558484, null, false);
        // missingId is set before each lookup, so the exception at the end names the missing view.
        int missingId = 2131361903;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131361903);
        if (recyclerView != null) {


            missingId = 2131362245;
            AppCompatTextView title = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131362245);
            if (title != null) {

                RelativeLayout layout = (RelativeLayout)view;
                this.binding = new ActivityBrightnessBinding(layout, recyclerView, layout, 16, false);
                // The root layout is cast to RelativeLayout, so the layout's root must be that
                // type.
                this.setContentView((RelativeLayout)this.getBinding().rootLayout);

                // Clearing translucency, drawing bar backgrounds, laying out fullscreen and making
                // both bars transparent let the content draw behind the system bars.
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
                // Horizontal and not reversed, so the items run left to right.
                LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                ((RecyclerView)this.getBinding().recyclerView).setLayoutManager(manager);
                ((RecyclerView)this.getBinding().recyclerView).setHasFixedSize(true);
                // The listener is set on the adapter before the adapter is attached to the list.
                MixedListAdapter adapter = new MixedListAdapter(this);
                adapter.listener = new BrightnessValueListener(27, this);
                ((RecyclerView)this.getBinding().recyclerView).setAdapter(adapter);
                return;
            }
        }

        // A required child view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Back closes the screen; volume up/down change the system screen brightness in steps of 50.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Context context;
        Intent intent;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled here by finishing the activity directly.
                this.finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                context = this.getApplicationContext();
                Intrinsics.checkNotNull(context);
                // canWrite is checked on every press. Once the permission is granted, the next
                // press changes the brightness instead of opening the settings screen.
                if (!Settings.System.canWrite(context)) {
                    intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    // An application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (this.brightness <= 245) {
                    // Example: at 205, volume up gives 255 and the toast reads "Brightness :
                    // 100.0%". At 255 the check above fails, and nothing changes.
                    this.brightness += 50;
                    // Mode 0 is manual brightness. It is set before the value, so automatic
                    // brightness does not replace the written level.
                    Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
                    Settings.System.putInt(context.getContentResolver(), "screen_brightness", this.brightness);
                    // The value is a percent of 255, rounded by Math.rint. Math.rint returns a
                    // double, so the text ends in ".0".
                    String message = "Brightness : " + Math.rint((double)this.brightness / 255 * 100) + "%";
                    ToastUtils.show(this, message);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                context = this.getApplicationContext();
                Intrinsics.checkNotNull(context);
                if (!Settings.System.canWrite(context)) {
                    intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (this.brightness >= 11) {
                    // Example: from 255, volume down gives 205, and the toast reads "Brightness :
                    // 80.0%" because 205 / 255 * 100 is about 80.39.
                    this.brightness -= 50;
                    Settings.System.putInt(context.getContentResolver(), "screen_brightness_mode", 0);
                    Settings.System.putInt(context.getContentResolver(), "screen_brightness", this.brightness);
                    String message = "Brightness : " + Math.rint((double)this.brightness / 255 * 100) + "%";
                    ToastUtils.show(this, message);
                }
                break;
        }

        // Every key, including those not listed in the switch, is reported as handled, so the
        // default handling for other keys does not run.
        return true;
    }
}
