/*
 * Shows a compass screen from accelerometer and magnetometer input. onCreate inflates the layout,
 * checks the required child views, builds the binding, makes the system bars transparent, fills
 * the shared direction labels once, and builds a CompassSensors holder with reading buffers,
 * matrices and sensor handles. That holder is the listener registered in onStart and onResume and
 * removed in onPause and onStop, so it receives readings only while the activity is started.
 * onCreate must complete first, since every lifecycle method dereferences sensors.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.compass;

import androidx.viewbinding.ViewBindings;

import app.camera.BrightnessValueListener;

import app.listeners.DispatchingClickListener;

import heading.CompassDirections;
import heading.CompassSensors;

import bindings.CompassBinding;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

public class CompassActivity extends AppCompatActivity {

    /**
     * Image looked up again by ID after the binding is built, alongside headingText.
     */
    public ImageView compassView;
    public TextView headingText;

    // Compass components
    public float currentHeading;
    public CompassBinding binding;
    /**
     * Set on each onCreate, while the label array it uses is static and shared.
     */
    public CompassDirections directionHelper;
    public CompassSensors sensors;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558439, null, false);
        // The last two IDs are recorded in the else branches rather than before each lookup, but
        // the thrown message still names the first absent view.
        int missingId = 2131362325;
        if ((ImageView) ViewBindings.findChildViewById(view, 2131362325) != null) {
            missingId = 2131362326;
            if ((ImageView) ViewBindings.findChildViewById(view, 2131362326) != null) {
                if ((TextView) ViewBindings.findChildViewById(view, 2131362594) != null) {
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                    if (toolbar != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        // Only the root and toolbar go into the binding; the other views are found
                        // by ID below.
                        binding = new CompassBinding(root, toolbar);
                        setContentView(root);

                        Window window = getWindow();
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        View decorView = window.getDecorView();
                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);

                        // Toolbar navigation
                        binding.toolbar.setNavigationOnClickListener(new DispatchingClickListener(1, this));

                        // Initialize the direction helper; the labels are shared by all instances
                        directionHelper = new CompassDirections();
                        // Filled only while the static array is null, so the first instance's
                        // resources decide the labels for all later ones; the first and last of
                        // the nine entries come from the same string resource.
                        if (CompassDirections.directionNames == null) {
                            CompassDirections.directionNames = new String[] { this.getString(2132017418), this.getString(2132017419), this.getString(2132017417), this.getString(2132017422), this.getString(2132017421),
                                    this.getString(2132017423),
                                    this.getString(2132017424), this.getString(2132017420), this.getString(2132017418) };
                        }

                        // Look up the compass image and its heading text
                        compassView = findViewById(2131362326);
                        headingText = findViewById(2131362594);
                        // Initialize the compass sensors
                        CompassSensors compassSensors = new CompassSensors();
                        // Sized for three axis values per sensor and for 3x3 matrices of nine
                        // floats.
                        compassSensors.accelerometerReading = new float[3];
                        compassSensors.magnetometerReading = new float[3];
                        compassSensors.rotationMatrix = new float[9];
                        compassSensors.inclinationMatrix = new float[9];
                        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                        compassSensors.sensorManager = sensorManager;
                        // getDefaultSensor returns null when the device has no sensor of that
                        // type.
                        compassSensors.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        compassSensors.magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                        sensors = compassSensors;
                        // The listener is attached after sensors is stored, before any lifecycle
                        // method registers it.
                        compassSensors.listener = new BrightnessValueListener(29, this);
                        return;
                    }
                    missingId = 2131362754;
                } else {
                    missingId = 2131362594;
                }
            }
        }
        // Reached when any lookup returns null, with missingId naming that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        CompassSensors sensors = this.sensors;

        SensorManager manager = sensors.sensorManager;
        // Unregistering by listener alone removes it from both sensors at once.
        manager.unregisterListener(sensors);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CompassSensors sensors = this.sensors;

        SensorManager manager = sensors.sensorManager;
        // Registration happens in both onStart and onResume, and
        // removal in both onPause and onStop, so the listener is registered whenever the activity
        // is visible.
        manager.registerListener(sensors, sensors.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        manager.registerListener(sensors, sensors.magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logged each time the activity becomes visible, before registration.
        Log.d("CompassActivity", "start compass");

        CompassSensors sensors = this.sensors;
        SensorManager manager = sensors.sensorManager;
        manager.registerListener(sensors, sensors.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        manager.registerListener(sensors, sensors.magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering here as well as in onPause keeps the listener off once the activity is no
        // longer visible.
        Log.d("CompassActivity", "stop compass");
        CompassSensors sensors = this.sensors;

        SensorManager manager = sensors.sensorManager;
        manager.unregisterListener(sensors);
    }
}
