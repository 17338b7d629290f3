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
import android.os.Looper;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MyLocation;
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.Pedometer;
import com.galdanex.mobiletoolbox.smarttoolbox.pedometer.StepDetectorService;
import com.galdanex.mobiletoolbox.smarttoolbox.speedometer.SpeedometerActivity;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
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

    /**
     * Activities started by these tests get the sensor service from the same application, so
     * sensors added or events sent through this shadow reach their listeners.
     */
    static ShadowSensorManager sensors() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        return shadowOf(manager);
    }

    /** Adds a sensor of the given type to the shadow sensor manager and returns it. */
    static Sensor addSensor(int type) {
        // Each test adds its sensors before starting the screen, so they are in the manager when
        // the screen registers.
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors().addSensor(sensor);
        return sensor;
    }

    /**
     * The values are the event's values array in order (x, y, z for three-axis sensors).
     */
    static void send(Sensor sensor, float... values) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build());
        // Runs the work posted to the main looper, so the views are updated before the caller
        // asserts on them.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, String idName) {
        return ((TextView) activity.findViewById(CalculatorScreensTest.id(activity, idName))).getText().toString();
    }

    @Test
    public void metalDetectorShowsFieldStrengthAndSignsMetal() {
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        MetalDetector screen = Robolectric.setupActivity(MetalDetector.class);
        // Field strength is the vector length: sqrt(30² + 0² + 40²) = 50.
        send(magnetometer, 30f, 0f, 40f);
        assertEquals("50.0 μT", text(screen, "metal_field"));
        assertEquals(View.INVISIBLE, screen.findViewById(CalculatorScreensTest.id(screen, "metal_sign")).getVisibility());
        // sqrt(120² + 90² + 0²) = 150; the sign is hidden at 50 and shown at 150, so the metal
        // threshold lies between the two.
        send(magnetometer, 120f, 90f, 0f);
        assertEquals("150.0 μT", text(screen, "metal_field"));
        assertEquals(View.VISIBLE, screen.findViewById(CalculatorScreensTest.id(screen, "metal_sign")).getVisibility());
    }

    @Test
    public void motionDetectorShowsReadingsAndWhetherThePhoneMoves() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Accelerometer screen = Robolectric.setupActivity(Accelerometer.class);
        // Gravity alone gives a magnitude of 9.81, which must read as Still.
        send(accelerometer, 0f, 0f, 9.81f);
        assertEquals("Z: 9.81 m/s²", text(screen, "accel_z"));
        assertEquals("Still", text(screen, "accel_status"));
        // Magnitude sqrt(4² + 0² + 12²) ≈ 12.65, far enough from 9.81 to read as Moving; readings
        // show two decimals.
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
        // Only the size of the angle is checked, so the sign convention for pitch and roll can
        // change without breaking the test; 0.5° tolerance.
        assertEquals(20f, Math.abs(level.getOrientationValues()[1]), 0.5f);
        assertEquals(0f, level.getOrientationValues()[2], 0.5f);
        // The same turn about the y axis moves the roll instead.
        send(rotation, 0f, (float) Math.sin(half), 0f);
        assertEquals(0f, level.getOrientationValues()[1], 0.5f);
        assertEquals(20f, Math.abs(level.getOrientationValues()[2]), 0.5f);
    }

    @Test
    public void levelerClosedStopsListeningToTheRotationVector() {
        Sensor rotation = addSensor(Sensor.TYPE_ROTATION_VECTOR);
        org.robolectric.android.controller.ActivityController<Leveler> controller =
                Robolectric.buildActivity(Leveler.class).setup();
        portraitView level = controller.get().findViewById(CalculatorScreensTest.id(controller.get(), "level_view"));
        float half = (float) Math.toRadians(10);
        send(rotation, (float) Math.sin(half), 0f, 0f);
        assertEquals(20f, Math.abs(level.getOrientationValues()[1]), 0.5f);
        // Once the screen is closed, its level no longer hears the sensor.
        controller.pause().stop().destroy();
        send(rotation, 0f, (float) Math.sin(half), 0f);
        assertEquals(20f, Math.abs(level.getOrientationValues()[1]), 0.5f);
        assertEquals(0f, level.getOrientationValues()[2], 0.5f);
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

    /** Geocoder answering every lookup with the address the test sets. */
    @Implements(Geocoder.class)
    public static class FixedGeocoder {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    /** Grants location, puts the device on Wi-Fi (or on a network without transport) and sets the location switch. */
    static void locationWorld(boolean online, boolean locationOn) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capabilities object without a transport type counts as offline.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        // Bound to the active network, the one the screen checks connectivity through.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The LocationManager switch and the secure LOCATION_MODE setting are both set so that
        // they agree.
        shadowOf(locations).setLocationEnabled(locationOn);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                locationOn ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
    }

    static MyLocation locatedScreen() {
        locationWorld(true, true);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Main Street, Springfield");
        address.setLocality("Springfield");
        address.setCountryCode("US");
        FixedGeocoder.addresses = Collections.singletonList(address);
        // The fix is simulated after the screen has started, then the looper is idled so the
        // screen has it before Locate is tapped.
        MyLocation screen = Robolectric.setupActivity(MyLocation.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.8);
        fix.setLongitude(-89.6);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        CalculatorScreensTest.click(screen, "location_locate");
        return screen;
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locationShowsTheAddressOfTheCurrentFix() {
        MyLocation screen = locatedScreen();
        String shown = text(screen, "location_address");
        assertTrue(shown, shown.startsWith("Address Line: 1 Main Street, Springfield\n"));
        assertTrue(shown, shown.contains("Locality: Springfield\n"));
        assertEquals(View.VISIBLE, screen.findViewById(CalculatorScreensTest.id(screen, "location_panel")).getVisibility());
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locationCopiesTheAddress() {
        MyLocation screen = locatedScreen();
        CalculatorScreensTest.click(screen, "location_copy");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // What is copied must match what is shown.
        assertEquals(text(screen, "location_address"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Location Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = FixedGeocoder.class)
    public void locationSharesTheAddress() {
        MyLocation screen = locatedScreen();
        CalculatorScreensTest.click(screen, "location_share");
        // Sharing goes through a chooser; the text is in the wrapped intent under EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(screen, "location_address"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void locationLookupNeedsNetworkLocationAndAFix() {
        // Without a network.
        locationWorld(false, true);
        MyLocation screen = Robolectric.setupActivity(MyLocation.class);
        CalculatorScreensTest.click(screen, "location_locate");
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // Online, but no fix yet.
        locationWorld(true, true);
        CalculatorScreensTest.click(screen, "location_locate");
        assertEquals("Wait..getting \uD83D\uDCCC", ShadowToast.getTextOfLatestToast());
        // Without a fix the address field keeps its placeholder.
        assertEquals("Your Location \uD83D\uDCCC", text(screen, "location_address"));
        // Location switched off: the dialog offers the location settings.
        locationWorld(true, false);
        CalculatorScreensTest.click(screen, "location_locate");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // This action string is Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    /**
     * Speed is in metres per second and bearing in degrees clockwise from north.
     */
    static Location fix(double latitude, double longitude, float metersPerSecond, float bearing) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setSpeed(metersPerSecond);
        fix.setBearing(bearing);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void speedometerTracksSpeedTopSpeedDistanceAndDirection() {
        locationWorld(true, true);
        SpeedometerActivity screen = Robolectric.setupActivity(SpeedometerActivity.class);
        CalculatorScreensTest.click(screen, "startButton");
        assertEquals("Stop", text(screen, "startButton"));
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).simulateLocation(fix(48.0, 11.0, 10f, 90f));
        ShadowLooper.idleMainLooper();
        // 10 m/s × 3.6 = 36.00 km/hr; bearing 90 reads East.
        assertEquals("36.00 km/hr", text(screen, "currentSpeedText"));
        assertEquals("East", text(screen, "directionText"));
        // 0.001 degrees of latitude further north is about 111 m.
        shadowOf(locations).simulateLocation(fix(48.001, 11.0, 5f, 0f));
        ShadowLooper.idleMainLooper();
        // 5 m/s × 3.6 = 18.00 km/hr, while the top speed stays at the earlier 36.
        assertEquals("18.00 km/hr", text(screen, "currentSpeedText"));
        assertEquals("36.00 km/hr", text(screen, "maxSpeedText"));
        assertEquals("North", text(screen, "directionText"));
        String distance = text(screen, "distanceText");
        // The distance text is a plain number followed by " m".
        double metres = Double.parseDouble(distance.replace(" m", ""));
        assertEquals(111.0, metres, 1.0);
        CalculatorScreensTest.click(screen, "startButton");
        assertEquals("Start", text(screen, "startButton"));
        // Stopped: a further fix changes nothing.
        shadowOf(locations).simulateLocation(fix(48.002, 11.0, 20f, 180f));
        ShadowLooper.idleMainLooper();
        assertEquals("18.00 km/hr", text(screen, "currentSpeedText"));
    }

    @Test
    public void speedometerTrackingGoesOnWhenTheScreenComesBack() {
        locationWorld(true, true);
        org.robolectric.android.controller.ActivityController<SpeedometerActivity> controller =
                Robolectric.buildActivity(SpeedometerActivity.class).setup();
        SpeedometerActivity screen = controller.get();
        CalculatorScreensTest.click(screen, "startButton");
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        // Paused (say the phone's screen went off), the speedometer hears no fix ...
        controller.pause();
        shadowOf(locations).simulateLocation(fix(48.0, 11.0, 10f, 90f));
        ShadowLooper.idleMainLooper();
        assertEquals("0 km/hr", text(screen, "currentSpeedText"));
        // ... and once it is back, still reading Stop, it tracks again.
        controller.resume();
        assertEquals("Stop", text(screen, "startButton"));
        shadowOf(locations).simulateLocation(fix(48.001, 11.0, 5f, 0f));
        ShadowLooper.idleMainLooper();
        assertEquals("18.00 km/hr", text(screen, "currentSpeedText"));
        assertEquals("North", text(screen, "directionText"));
    }

    @Test
    public void speedometerOffersLocationSettingsWhenGpsIsOff() {
        locationWorld(true, false);
        SpeedometerActivity screen = Robolectric.setupActivity(SpeedometerActivity.class);
        CalculatorScreensTest.click(screen, "startButton");
        assertEquals("Start", text(screen, "startButton"));
        // Unlike the location screen, this dialog is the platform AlertDialog, not the androidx
        // one; casting to the other class would throw ClassCastException.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void speedometerClockRunsAgainAfterAStop() {
        locationWorld(true, true);
        SpeedometerActivity screen = Robolectric.setupActivity(SpeedometerActivity.class);
        CalculatorScreensTest.click(screen, "startButton");
        // Advances the looper clock by 3 s; the chronometer shows minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(screen, "chronometer"));
        CalculatorScreensTest.click(screen, "startButton");
        // Stop resets the clock to zero.
        assertEquals("00:00", text(screen, "chronometer"));
        CalculatorScreensTest.click(screen, "startButton");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The new run counts from zero: 00:02, not 00:05.
        assertEquals("00:02", text(screen, "chronometer"));
    }

    /** Starts the pedometer screen with the permission granted, taps Start and creates the service it started. */
    static StepDetectorService startedPedometer(Pedometer screen) {
        CalculatorScreensTest.click(screen, "steps_toggle");
        // The screen only asks for the service. Robolectric does not create it, so the test builds
        // it from the same intent, with flags 0 and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StepDetectorService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(StepDetectorService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void pedometerCountsStepsInItsServiceAndKeepsThemForToday() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        Sensor stepDetector = addSensor(Sensor.TYPE_STEP_DETECTOR);
        Pedometer screen = Robolectric.setupActivity(Pedometer.class);
        startedPedometer(screen);
        assertEquals("Stop", text(screen, "steps_toggle"));
        for (int i = 0; i < 40; i++) {
            send(stepDetector, 1f);
        }
        assertEquals("40", text(screen, "steps_text"));
        assertEquals("1 calories", text(screen, "calories_text"));
        assertEquals("40 steps today", text(screen, "steps_detail_text"));
        // Reopened, the screen shows today's steps and still offers Stop.
        Pedometer again = Robolectric.setupActivity(Pedometer.class);
        assertEquals("40", text(again, "steps_text"));
        assertEquals("Stop", text(again, "steps_toggle"));
        // Stop ends the service.
        CalculatorScreensTest.click(again, "steps_toggle");
        assertEquals("Start", text(again, "steps_toggle"));
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(StepDetectorService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void pedometerStopBroadcastFromTheNotificationResetsTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACTIVITY_RECOGNITION");
        addSensor(Sensor.TYPE_STEP_DETECTOR);
        Pedometer screen = Robolectric.setupActivity(Pedometer.class);
        StepDetectorService service = startedPedometer(screen);
        // The action the notification sends, delivered as a second start (start id 2).
        service.onStartCommand(new Intent(service, StepDetectorService.class).setAction("stop"), 0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("Start", text(screen, "steps_toggle"));
        // The service ends itself, and its broadcast has already returned the screen to Start.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
