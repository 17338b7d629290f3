package heading;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns accelerometer and magnetometer readings into a heading and hands it to the listener.
 * The arrays and sensors are set up by the compass screen.
 */
public class CompassSensors implements SensorEventListener {
    public float[] accelerometerReading;
    public float[] magnetometerReading;
    public float[] rotationMatrix;
    public float[] inclinationMatrix;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public CompassListener listener;
    private final float[] orientation = new float[3];

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelerometerReading, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometerReading, 0, 3);
        } else {
            return;
        }
        if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerometerReading, magnetometerReading)) {
            SensorManager.getOrientation(rotationMatrix, orientation);
            float azimuth = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
            if (listener != null) {
                listener.onNewAzimuth(azimuth);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
