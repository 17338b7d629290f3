/*
 * Shows live ambient-light readings. onCreate binds a progress bar, toolbar and text view, wires
 * the toolbar's navigation listener and looks up the default light sensor. onResume registers this
 * activity as the sensor listener, and onPause unregisters it. Each light event scales the lux
 * value onto the progress bar. It also writes the reading and the sensor's name, vendor, version,
 * resolution, power and maximum range into the text view. onCreate must run first, because the
 * sensor manager and light sensor fields are read through non-null checks.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.animation.ActivityBrightnessBinding;

import app.listeners.NavigationClickListener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class Brightness extends AppCompatActivity implements SensorEventListener {
    public static final int DEFAULT_VALUE;
    public ActivityBrightnessBinding binding;

    /**
     * Set once in onCreate and read in onSensorChanged only for its descriptive properties. It is
     * null on a device with no light sensor, and then those non-null checks throw.
     */
    public Sensor lightSensor;
    public SensorManager sensorManager;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Accuracy changes are ignored; only onSensorChanged reacts to the sensor.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558437, null, false);
        int missingId = 2131362463;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362463);
        if (progressBar != null) {
            missingId = 2131362754;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
            if (toolbar != null) {
                missingId = 2131362770;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362770);
                if (textView != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    // The root and three views, followed by the integer 13 as the constructor's
                    // last argument.
                    this.binding = new ActivityBrightnessBinding(linearLayout, progressBar, toolbar, textView, 13);
                    setContentView(linearLayout);
                    // Lay out behind transparent status and navigation bars.
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    ActivityBrightnessBinding activityBrightnessBinding = this.binding;
                    if (activityBrightnessBinding != null) {
                        ((Toolbar) activityBrightnessBinding.toolbar).setNavigationOnClickListener(new NavigationClickListener(6, this));
                        // checkNotNull throws if the sensor service is unavailable. lightSensor
                        // may still be null on devices without a light sensor.
                        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                        this.sensorManager = sensorManager;
                        Intrinsics.checkNotNull(sensorManager);
                        // Kept only for its description. onResume asks the manager for the default
                        // light sensor again rather than using this field.
                        this.lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onPause() {
        // Unregistering on every pause pairs with the registration in onResume, so registrations
        // do not pile up across resume cycles. Events stop while the activity is paused.
        super.onPause();
        SensorManager sensorManager = this.sensorManager;
        Intrinsics.checkNotNull(sensorManager);
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // sensorManager is set in onCreate, which Android runs before onResume. These checks throw
        // only if getSystemService returned null.
        SensorManager sensorManager = this.sensorManager;
        Intrinsics.checkNotNull(sensorManager);
        SensorManager sensorManager2 = this.sensorManager;
        Intrinsics.checkNotNull(sensorManager2);
        // Registers for the default light sensor again.
        sensorManager.registerListener(this, sensorManager2.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // A null event fails here at once with a NullPointerException.
        Intrinsics.checkNotNull(sensorEvent);
        // Events from any other sensor type are ignored.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_LIGHT) {
            // The float-to-int cast truncates toward zero, so 1750.9 lux becomes 1750.
            int lux = (int) sensorEvent.values[0];
            // For the bar, 1750 lux gives 1750*100/3500 = 50. Integer division drops remainders,
            // so 34 lux gives 0. Readings above 3500 give values over 100, which ProgressBar
            // clamps to its maximum.
            ActivityBrightnessBinding activityBrightnessBinding = this.binding;
            if (activityBrightnessBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Scale the lux reading so that 3500 lux shows as 100.
            ((ProgressBar) activityBrightnessBinding.progressBar).setProgress((lux * 100) / 3500);
            ActivityBrightnessBinding activityBrightnessBinding2 = this.binding;
            if (activityBrightnessBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The text uses the untruncated float, so it can show 1750.9 while the bar used 1750.
            float luxReading = sensorEvent.values[0];
            Sensor sensor = this.lightSensor;
            // lightSensor is checked on every property read. Each check throws
            // NullPointerException if onCreate found no light sensor.
            Intrinsics.checkNotNull(sensor);
            String name = sensor.getName();
            Sensor sensor2 = this.lightSensor;
            Intrinsics.checkNotNull(sensor2);
            String vendor = sensor2.getVendor();
            Sensor sensor3 = this.lightSensor;
            Intrinsics.checkNotNull(sensor3);
            int version = sensor3.getVersion();
            Sensor sensor4 = this.lightSensor;
            Intrinsics.checkNotNull(sensor4);
            float resolution = sensor4.getResolution();
            Sensor sensor5 = this.lightSensor;
            Intrinsics.checkNotNull(sensor5);
            float power = sensor5.getPower();
            // The text puts the reading first, then a blank line, then name, vendor, version,
            // resolution, power and maximum range, one per line.
            Sensor sensor6 = this.lightSensor;
            Intrinsics.checkNotNull(sensor6);
            ((TextView) activityBrightnessBinding2.valueText).setText("Light Sensor Reading :  " + luxReading + " LUX\n\nName :-" + name + "\nVendor :-" + vendor + "\nVersion :-" + version + "\nResolution :-" + resolution + "\nPower :-" + power + "\nMax Range :-" + sensor6.getMaximumRange());
        }
    }
}
