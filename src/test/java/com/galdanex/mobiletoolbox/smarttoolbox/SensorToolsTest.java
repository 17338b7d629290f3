package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MyLocation;
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.Pedometer;
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.StepDetectorService;
import com.galdanex.mobiletoolbox.smarttoolbox.speedometer.SpeedometerActivity;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Accelerometer;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Leveler;
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.views.portraitView;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MetalDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The sensor and location tools of issue 11, each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class SensorToolsTest {

    static ShadowSensorManager sensors() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        return shadowOf(manager);
    }

    /** Adds a sensor of the given type to the shadow sensor manager and returns it. */
    static Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors().addSensor(sensor);
        return sensor;
    }

    static void send(Sensor sensor, float... values) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build());
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(CalculatorScreensTest.id(activity, idName))).getText().toString();
    }

    @Test
    public void metalDetectorShowsFieldStrengthAndSignsMetal() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MetalDetector screen = Robolectric.setupActivity(MetalDetector.class);
        send(magnetometer, 30f, 0f, 40f);
        assertEquals("50.0 μT", text(screen, "metal_field"));
        assertEquals(View.INVISIBLE, screen.findViewById(CalculatorScreensTest.id(screen, "metal_sign")).getVisibility());
        send(magnetometer, 120f, 90f, 0f);
        assertEquals("150.0 μT", text(screen, "metal_field"));
        assertEquals(View.VISIBLE, screen.findViewById(CalculatorScreensTest.id(screen, "metal_sign")).getVisibility());
    }

    @Test
    public void motionDetectorShowsReadingsAndWhetherThePhoneMoves() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Accelerometer screen = Robolectric.setupActivity(Accelerometer.class);
        send(accelerometer, 0f, 0f, 9.81f);
        assertEquals("Z: 9.81 m/s²", text(screen, "accel_z"));
        assertEquals("Still", text(screen, "accel_status"));
        send(accelerometer, 4f, 0f, 12f);
        assertEquals("X: 4.00 m/s²", text(screen, "accel_x"));
        assertEquals("Moving", text(screen, "accel_status"));
    }

    @Test
    public void levelerBubbleMovesWithTheRotationVector() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        Leveler screen = Robolectric.setupActivity(Leveler.class);
        portraitView level = screen.findViewById(CalculatorScreensTest.id(screen, "level_view"));
        // Quaternion vector part of a 20 degree turn about the device's x axis: only the pitch moves.
        float half = (float) Math.toRadians(10);
        send(rotation, (float) Math.sin(half), 0f, 0f);
        assertEquals(20f, Math.abs(level.getOrientationValues()[1]), 0.5f);
        assertEquals(0f, level.getOrientationValues()[2], 0.5f);
        // The same turn about the y axis moves the roll instead.
        send(rotation, 0f, (float) Math.sin(half), 0f);
        assertEquals(0f, level.getOrientationValues()[1], 0.5f);
        assertEquals(20f, Math.abs(level.getOrientationValues()[2]), 0.5f);
    }

    @Test
    public void compassShowsHeadingFromAccelerometerAndMagnetometer() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassActivity screen = Robolectric.setupActivity(CompassActivity.class);
        send(accelerometer, 0f, 0f, 9.81f);
        // Flat phone, field along the top edge: the phone points north.
        send(magnetometer, 0f, 30f, -40f);
        assertEquals("0° N", text(screen, "compass_heading"));
        // Field along the right edge: north is to the right, so the phone points west.
        send(magnetometer, 30f, 0f, -40f);
        assertEquals("270° W", text(screen, "compass_heading"));
        // Field towards the bottom-left corner: the phone points south-east.
        send(magnetometer, -21.2f, -21.2f, -40f);
        assertEquals("135° SE", text(screen, "compass_heading"));
    }
}
