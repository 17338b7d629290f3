package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Brightness;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TorchActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.FlashWidgetProvider;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.FlashWidgetReceiver;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.MorseActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.ScreenWidgetProvider;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.Sos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Torch, screen light, Morse, Brightness and the flash widgets, each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class LightSignalTest {

    /**
     * The encoder writes a space after every letter's code, and a word gap as "/ ", so the output
     * keeps a trailing space. The decoder gives lower case, so capitals do not round-trip.
     */
    @Test
    public void morseEncodesDecodesAndClears() {
        MorseCode screen = Robolectric.setupActivity(MorseCode.class);
        EditText input = screen.findViewById(R.id.morse_input);
        EditText output = screen.findViewById(R.id.morse_output);
        input.setText("SOS 1");
        screen.findViewById(R.id.morse_encode).performClick();
        assertEquals("... --- ... / .---- ", output.getText().toString());
        input.setText("... --- ... / .----");
        screen.findViewById(R.id.morse_decode).performClick();
        assertEquals("sos 1", output.getText().toString());
        screen.findViewById(R.id.morse_clear).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("", output.getText().toString());
    }

    @Test
    public void brightnessShowsTheLightReading() {
        ActivityController<Brightness> controller = Robolectric.buildActivity(Brightness.class);
        // The sensor is added after the screen is built but before setup(), so it already exists
        // when the screen's lifecycle runs.
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setName("Test light");
        shadowOf(sensors).addSensor(light);
        Brightness screen = controller.setup().get();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(light).setValues(new float[] {1750f}).setTimestamp(1L).build());
        assertEquals(50, ((ProgressBar) screen.findViewById(R.id.light_progress)).getProgress());
        String text = ((TextView) screen.findViewById(R.id.light_value)).getText().toString();
        // The reading is matched by prefix, so the two spaces after the colon and the one-decimal
        // "1750.0" must stay as they are.
        assertTrue(text, text.startsWith("Light Sensor Reading :  1750.0 LUX"));
        assertTrue(text, text.contains("Name :-Test light"));
    }

    /** A back camera with a flash unit, and the camera permission granted. */
    private static CameraManager torchCamera() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Every helper and assertion in this class reads the torch of camera "0".
        shadowOf(cameras).addCamera("0", characteristics);
        try {
            // Switching off first gives the shadow a recorded torch state, so reads before any tap
            // start at false. setTorchMode's checked exception is rethrown as an assertion
            // failure.
            cameras.setTorchMode("0", false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return cameras;
    }

    /** Waits (up to 3 s) until the torch shows the wanted state. */
    private static boolean waitForTorch(CameraManager cameras, boolean on) throws InterruptedException {
        // Strobe, blink and Morse flash on their own threads, so the state is polled: 300 tries 10
        // ms apart is the 3 s limit. Comparing from the Boolean side also copes with a state never
        // set.
        for (int i = 0; i < 300; i++) {
            if (Boolean.valueOf(on).equals(shadowOf(cameras).getTorchMode("0"))) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void torchSwitchesOnAndOffAndRunsItsModes() throws Exception {
        CameraManager cameras = torchCamera();
        Sos screen = Robolectric.setupActivity(Sos.class);
        View steady = screen.findViewById(R.id.iconImage);
        steady.performClick();
        // The steady light switches on the tap itself, so it is checked at once without waiting.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(screen.prefHelper.isFlashOn());
        steady.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(screen.prefHelper.isFlashOn());

        // Strobe: the light goes on and off by itself until the second tap.
        View strobe = screen.findViewById(R.id.tintImage);
        strobe.performClick();
        assertTrue(screen.prefHelper.isSosMode());
        // Taken now, so this exact thread can be joined after the stopping tap.
        Thread strobeThread = (Thread) screen.flashHelper.thread;
        assertTrue(waitForTorch(cameras, true));
        // Seeing it go on and then off shows it blinks rather than staying lit.
        assertTrue(waitForTorch(cameras, false));
        strobe.performClick();
        // A bounded join. A thread that ignores the stop fails the isAlive check instead of
        // hanging the test.
        strobeThread.join(2000);
        assertFalse(strobeThread.isAlive());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(screen.prefHelper.isSosMode());

        // Slow blink: the same, once a second.
        View blink = screen.findViewById(R.id.statusText);
        blink.performClick();
        assertTrue(screen.prefHelper.isMorseMode());
        Thread blinkThread = (Thread) screen.flashHelper.thread;
        assertTrue(waitForTorch(cameras, true));
        blink.performClick();
        // Longer than the strobe's wait, because this mode changes only once a second.
        blinkThread.join(3000);
        assertFalse(blinkThread.isAlive());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.sosOnOff).performClick();
        assertEquals(TorchActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.brightness).performClick();
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The vibration button runs for 500 ms.
        assertEquals(500L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void morseFlasherSignalsTheTextAndStops() throws Exception {
        CameraManager cameras = torchCamera();
        MorseActivity screen = Robolectric.setupActivity(MorseActivity.class);
        ((EditText) screen.findViewById(R.id.codeInput)).setText("eee");
        View flash = screen.findViewById(R.id.morseSwitchButton);
        flash.performClick();
        assertTrue(screen.morseRunning);
        Thread signal = (Thread) screen.morseHelper.thread;
        assertTrue(waitForTorch(cameras, true));
        assertTrue(waitForTorch(cameras, false));
        flash.performClick();
        signal.join(3000);
        assertFalse(signal.isAlive());
        assertFalse(screen.morseRunning);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void screenLightTakesTheSwatchColourAndStepsBrightness() {
        TorchActivity screen = Robolectric.setupActivity(TorchActivity.class);
        RecyclerView swatches = screen.findViewById(R.id.torch_colors);
        // RecyclerView creates no child views until it is measured and laid out. 2000 px of width
        // is enough for the third swatch to exist.
        swatches.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        swatches.layout(0, 0, 2000, 200);
        assertEquals(12, swatches.getAdapter().getItemCount());
        swatches.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        View root = (View) swatches.getParent();
        assertEquals(screen.getColor(0x7f060082),
                ((ColorDrawable) root.getBackground()).getColor());

        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The system setting is on its 0–255 scale; the toast shows a percent.
        assertEquals(205, Settings.System.getInt(screen.getContentResolver(), "screen_brightness", -1));
        assertEquals("Brightness : 80.0%", ShadowToast.getTextOfLatestToast());

        // Without the write-settings permission the settings page opens and brightness stays.
        shadowOf((AppOpsManager) screen.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), screen.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", asked.getAction());
        // Still 205, so the refused key press wrote nothing.
        assertEquals(205, Settings.System.getInt(screen.getContentResolver(), "screen_brightness", -1));
    }

    @Test
    public void flashWidgetTogglesTheTorchOnEachTap() {
        CameraManager cameras = torchCamera();
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(FlashWidgetProvider.class, R.layout.widget_thirteen);
        // First tap on, second off. The view is fetched again each round, so a tap must leave the
        // redrawn widget clickable; this is checked once more after the loop.
        for (boolean on : new boolean[] {true, false}) {
            View button = shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_flash);
            assertTrue(button.hasOnClickListeners());
            button.performClick();
            // The tap only records a broadcast. The receiver is run by hand with that intent.
            Intent tap = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            assertEquals(FlashWidgetReceiver.class.getName(), tap.getComponent().getClassName());
            new FlashWidgetReceiver().onReceive(app, tap);
            assertEquals(on, shadowOf(cameras).getTorchMode("0"));
        }
        assertTrue(shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_flash).hasOnClickListeners());
    }

    @Test
    public void screenWidgetOpensTheScreenLight() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(ScreenWidgetProvider.class, R.layout.flash_light);
        shadowOf(widgets).getViewFor(id).findViewById(R.id.btnLight).performClick();
        assertEquals(TorchActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
