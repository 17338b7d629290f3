package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import java.util.Locale;

import app.listeners.NavigationClickListener;

/**
 * Motion detector: shows the accelerometer readings and whether the phone moves, that is whether
 * the total acceleration differs from gravity. Listens only while the screen is resumed.
 */
public final class Accelerometer extends AppCompatActivity implements SensorEventListener {
    /** Difference from gravity, in m/s², above which the phone counts as moving. */
    public static final float MOVE_THRESHOLD = 0.6f;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public TextView xText;
    public TextView yText;
    public TextView zText;
    public TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerometer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(0, this));
        xText = findViewById(R.id.accel_x);
        yText = findViewById(R.id.accel_y);
        zText = findViewById(R.id.accel_z);
        statusText = findViewById(R.id.accel_status);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            statusText.setText("No accelerometer on this device");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        xText.setText(String.format(Locale.US, "X: %.2f m/s²", x));
        yText.setText(String.format(Locale.US, "Y: %.2f m/s²", y));
        zText.setText(String.format(Locale.US, "Z: %.2f m/s²", z));
        double total = Math.sqrt(x * x + y * y + z * z);
        boolean moving = Math.abs(total - SensorManager.GRAVITY_EARTH) > MOVE_THRESHOLD;
        statusText.setText(moving ? "Moving" : "Still");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
