package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import java.util.Locale;

/**
 * Metal detector: shows the magnetic field strength in μT and a sign when it is well above the
 * earth's own field (about 25 to 65 μT). Listens only while the screen is resumed.
 */
public final class MetalDetector extends AppCompatActivity implements SensorEventListener {
    /** Field strength, in μT, from which metal counts as near. */
    public static final float METAL_THRESHOLD = 100f;

    public SensorManager sensorManager;
    public Sensor magnetometer;
    public TextView fieldText;
    public TextView metalSign;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metal_detector);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        fieldText = findViewById(R.id.metal_field);
        metalSign = findViewById(R.id.metal_sign);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magnetometer == null) {
            fieldText.setText("No magnetometer on this device");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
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
        double strength = Math.sqrt(x * x + y * y + z * z);
        fieldText.setText(String.format(Locale.US, "%.1f μT", strength));
        metalSign.setVisibility(strength > METAL_THRESHOLD ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
