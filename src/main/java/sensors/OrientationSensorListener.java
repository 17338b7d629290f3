package sensors;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.galdanex.mobiletoolbox.smarttoolbox.views.portraitView;

/**
 * Feeds the bubble level: turns each rotation-vector reading into azimuth, pitch and roll in
 * degrees (orientationValues[0..2]), keeps the pitch and roll history and redraws the view.
 */
public final class OrientationSensorListener implements SensorEventListener {
    private final portraitView view;
    /**
     * Reused for every event so no array is allocated per reading.
     */
    private final float[] angles = new float[3];

    public OrientationSensorListener(portraitView view) {
        this.view = view;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from any other sensor are ignored.
        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        float[] matrix = view.getRotationMatrix();
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        // getOrientation fills azimuth, pitch and roll in radians, in that order.
        SensorManager.getOrientation(matrix, angles);
        float[] values = view.getOrientationValues();
        for (int i = 0; i < angles.length; i++) {
            values[i] = (float) Math.toDegrees(angles[i]);
        }
        int index = view.getSampleIndex();
        // The sample buffer takes the azimuth, values[0].
        view.getSampleBuffer()[index] = values[0];
        view.getPitchHistory()[index] = values[1];
        view.getRollHistory()[index] = values[2];
        // Ring buffer: the index wraps at the pitch history length. The sample buffer and roll
        // history must be at least that long.
        view.setSampleIndex((index + 1) % view.getPitchHistory().length);
        // Redraws with the new angles.
        view.invalidate();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
