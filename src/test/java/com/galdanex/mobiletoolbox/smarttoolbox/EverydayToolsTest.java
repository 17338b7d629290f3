package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galdanex.mobiletoolbox.smarttoolbox.Utils.WidgetService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.BobPendulam;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorPicker;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.DiceActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.views.BobPendulumView;
import com.galdanex.mobiletoolbox.smarttoolbox.views.DrawingView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** The everyday tools of issue 8 (Dice, Counter, Color Picker, Bob Pendulum, Painting), each through its real screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EverydayToolsTest {
    /**
     * Indexed by the face the roll draws, 0 to 5.
     */
    private static final int[] DICE_FACES = {R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
            R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set before each test, since screens create their players when they start.
     */
    @Before
    public void soundsLoad() {
        // Robolectric's media player stands in for the device's: every raw sound is a ten-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    static void idle(long millis) {
        // Advances the looper's clock by that much, running what falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown view whose text is the given text. */
    static View byText(View view, String text) {
        // A hidden view and everything under it are skipped, so only a shown button can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly, case included.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickText(Activity activity, String text) {
        // Searches the whole window; with no shown match, click gets null and throws.
        click(byText(activity.getWindow().getDecorView(), text));
    }

    static int shownResource(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    // ---------------------------------------------------------------- Dice

    /** Waits for the roll thread's ten frames, 20 ms apart, then runs what it posted. */
    static void waitForRoll() throws InterruptedException {
        // A real sleep, because the roll runs on its own thread; 1.5 s leaves room over ten 20 ms
        // frames.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void diceTapRollsOneDieWithTheSound() throws Exception {
        DiceActivity screen = Robolectric.setupActivity(DiceActivity.class);
        ImageView second = screen.findViewById(R.id.dice_second);
        assertEquals(View.GONE, second.getVisibility());
        // Seeding the screen's generator lets the test replay the same draws with its own.
        screen.random.setSeed(7);
        Random expected = new Random(7);
        int face = 0;
        // One draw per frame; the last draw is the face left showing.
        for (int frame = 0; frame < 10; frame++) {
            face = expected.nextInt(6);
        }

        click(screen.findViewById(R.id.dice_roll_area));
        waitForRoll();

        assertEquals(DICE_FACES[face], shownResource(screen.findViewById(R.id.dice_first)));
        assertEquals(View.GONE, second.getVisibility());
        assertTrue(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void diceSwitchChoosesTwoDice() throws Exception {
        DiceActivity screen = Robolectric.setupActivity(DiceActivity.class);
        ImageView second = screen.findViewById(R.id.dice_second);
        click(screen.findViewById(R.id.dice_switch));
        assertEquals(View.VISIBLE, second.getVisibility());

        screen.random.setSeed(11);
        Random expected = new Random(11);
        int first = 0;
        int other = 0;
        // With two dice each frame draws the first die, then the second; the replay must keep that
        // order.
        for (int frame = 0; frame < 10; frame++) {
            first = expected.nextInt(6);
            other = expected.nextInt(6);
        }
        click(screen.findViewById(R.id.dice_roll_area));
        waitForRoll();
        assertEquals(DICE_FACES[first], shownResource(screen.findViewById(R.id.dice_first)));
        assertEquals(DICE_FACES[other], shownResource(second));

        // Switched off, the second die stays until the next roll hides it.
        click(screen.findViewById(R.id.dice_switch));
        // Switching off does not hide the second die at once.
        assertEquals(View.VISIBLE, second.getVisibility());
        click(screen.findViewById(R.id.dice_roll_area));
        waitForRoll();
        assertEquals(View.GONE, second.getVisibility());
    }

    // ---------------------------------------------------------------- Counter

    /** Types a value into a picker's field and leaves it, as a user does. */
    static void pick(NumberPicker picker, int value) {
        // The picker's text field is a framework view, found by its android id.
        EditText input = picker.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        input.setText(String.valueOf(value));
        // Calling the listener as the field loses focus makes the picker take the typed value.
        input.getOnFocusChangeListener().onFocusChange(input, false);
        ShadowLooper.idleMainLooper();
    }

    static Counter counterOn(int menuItem) {
        Counter screen = Robolectric.setupActivity(Counter.class);
        click(screen.findViewById(menuItem));
        return screen;
    }

    @Test
    public void tallyCounterAddsSubtractsAndResets() {
        Counter screen = Robolectric.setupActivity(Counter.class);
        click(screen.findViewById(R.id.startButton));
        click(screen.findViewById(R.id.startButton));
        click(screen.findViewById(R.id.startButton));
        click(screen.findViewById(R.id.pauseButton));
        // Three adds and one subtract leave 2.
        assertEquals("2", text(screen, R.id.countText));
        click(screen.findViewById(R.id.countResetButton));
        assertEquals("0", text(screen, R.id.countText));
        click(screen.findViewById(R.id.startButton));
        assertEquals("1", text(screen, R.id.countText));
    }

    @Test
    public void tallyCounterVibratesEachTapWhileSwitchedOn() {
        Counter screen = Robolectric.setupActivity(Counter.class);
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        ImageView toggle = screen.findViewById(R.id.vibrationToggle);
        // Alpha 0.4 marks vibration off, 1.0 on.
        assertEquals(0.4f, toggle.getAlpha(), 0.001f);

        click(screen.findViewById(R.id.imageVibrate));
        assertEquals(1.0f, toggle.getAlpha(), 0.001f);
        click(screen.findViewById(R.id.startButton));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Each tap vibrates for 100 ms.
        assertEquals(100L, shadowOf(vibrator).getMilliseconds());
        assertEquals("1", text(screen, R.id.countText));

        click(screen.findViewById(R.id.imageVibrate));
        assertEquals(0.4f, toggle.getAlpha(), 0.001f);
    }

    @Test
    public void tallyCounterPlaysTheTapSoundWhileSwitchedOn() {
        Counter screen = Robolectric.setupActivity(Counter.class);
        ImageView toggle = screen.findViewById(R.id.soundToggle);
        click(screen.findViewById(R.id.startButton));
        assertFalse(screen.tapPlayer.isPlaying());

        click(screen.findViewById(R.id.imageSound));
        assertEquals(R.drawable.ic_sound_on, shownResource(toggle));
        click(screen.findViewById(R.id.startButton));
        assertTrue(screen.tapPlayer.isPlaying());
        assertEquals("2", text(screen, R.id.countText));

        click(screen.findViewById(R.id.imageSound));
        assertEquals(R.drawable.ic_sound_off, shownResource(toggle));
    }

    @Test
    public void tallyCounterWithoutAVibratorStillShowsEachTapAndPlaysTheSound() {
        Counter screen = Robolectric.setupActivity(Counter.class);
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        // Switching vibration on must not stop the count or the sound when there is no vibrator.
        shadowOf(vibrator).setHasVibrator(false);
        click(screen.findViewById(R.id.imageVibrate));
        click(screen.findViewById(R.id.imageSound));
        click(screen.findViewById(R.id.startButton));
        click(screen.findViewById(R.id.startButton));
        assertEquals("2", text(screen, R.id.countText));
        assertTrue(screen.tapPlayer.isPlaying());
        click(screen.findViewById(R.id.pauseButton));
        // Two adds and one subtract leave 1.
        assertEquals("1", text(screen, R.id.countText));
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void tallyCounterTapSoundPlaysAgainAfterTheScreenWasLeftMidSound() {
        ActivityController<Counter> controller = Robolectric.buildActivity(Counter.class).setup();
        Counter screen = controller.get();
        // As on a device, a player used after its release throws.
        shadowOf(screen.tapPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(screen.findViewById(R.id.imageSound));
        click(screen.findViewById(R.id.startButton));
        assertTrue(screen.tapPlayer.isPlaying());

        // With the emulated checks a released player throws when used, so a sound after coming
        // back shows the screen has a working tap player again.
        controller.pause().stop();
        controller.restart().resume();
        click(screen.findViewById(R.id.startButton));
        assertTrue(screen.tapPlayer.isPlaying());
        assertEquals("2", text(screen, R.id.countText));

        // Closing the screen frees both sound players.
        MediaPlayer tap = screen.tapPlayer;
        controller.pause().stop().destroy();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(tap).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.alarmPlayer).getState());
    }

    @Test
    public void stopwatchStartsStopsResumesAndResets() {
        Counter screen = counterOn(R.id.item_stopwatch);
        Chronometer chronometer = screen.findViewById(R.id.chronometer);
        View reset = screen.findViewById(R.id.resetButton);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stopwatchLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lapLayout).getVisibility());

        // The same button starts and stops; started, its label reads STOP.
        click(screen.findViewById(R.id.stopwatchStopButton));
        assertEquals("STOP", text(screen, R.id.startStopText));
        idle(5000);
        assertEquals("00:05", chronometer.getText().toString());

        click(screen.findViewById(R.id.stopwatchStopButton));
        assertEquals("START", text(screen, R.id.startStopText));
        assertEquals(View.VISIBLE, reset.getVisibility());
        // Stopped, the time stays at 00:05 however long the looper runs.
        idle(3000);
        assertEquals("00:05", chronometer.getText().toString());

        // A new start goes on from the stopped time.
        click(screen.findViewById(R.id.stopwatchStopButton));
        // Reset shows only while the stopwatch is stopped.
        assertEquals(View.GONE, reset.getVisibility());
        idle(2000);
        assertEquals("00:07", chronometer.getText().toString());
        click(screen.findViewById(R.id.stopwatchStopButton));

        click(reset);
        // Reset goes back to 00:00, and the next start counts from there.
        assertEquals("00:00", chronometer.getText().toString());
        assertEquals(View.GONE, reset.getVisibility());
        click(screen.findViewById(R.id.stopwatchStopButton));
        idle(1000);
        assertEquals("00:01", chronometer.getText().toString());
    }

    @Test
    public void stopwatchLapsAreAddedAndRemoved() {
        Counter screen = counterOn(R.id.item_stopwatch);
        ViewGroup laps = screen.findViewById(R.id.lapContainer);
        click(screen.findViewById(R.id.stopwatchStopButton));
        idle(3000);
        // Laps record the running total, not the split: 3 s, then 5 s.
        click(screen.findViewById(R.id.imageTap));
        idle(2000);
        click(screen.findViewById(R.id.imageTap));

        assertEquals(2, laps.getChildCount());
        assertEquals("1", ((TextView) laps.getChildAt(0).findViewById(R.id.itemNumber)).getText().toString());
        assertEquals("00:03", ((TextView) laps.getChildAt(0).findViewById(R.id.itemTimer)).getText().toString());
        assertEquals("2", ((TextView) laps.getChildAt(1).findViewById(R.id.itemNumber)).getText().toString());
        assertEquals("00:05", ((TextView) laps.getChildAt(1).findViewById(R.id.itemTimer)).getText().toString());

        // Removing lap 1 leaves lap 2 with its own number.
        click(laps.getChildAt(0).findViewById(R.id.itemClose));
        assertEquals(1, laps.getChildCount());
        assertEquals("2", ((TextView) laps.getChildAt(0).findViewById(R.id.itemNumber)).getText().toString());
    }

    @Test
    public void countdownRingsTheAlarmAndSaysBing() {
        Counter screen = counterOn(R.id.item_timer);
        // The label follows each picker change, including a change back to 0 minutes.
        pick(screen.findViewById(R.id.minutesPicker), 1);
        pick(screen.findViewById(R.id.secondsPicker), 5);
        assertEquals("1 Min 5 sec", text(screen, R.id.selectedTimeText));
        pick(screen.findViewById(R.id.minutesPicker), 0);
        assertEquals("0 Min 5 sec", text(screen, R.id.selectedTimeText));

        clickText(screen, "Start");
        assertEquals("00:05", text(screen, R.id.timerText));
        // A 5 s countdown shows 00:03 after 2 s, and rings once it reaches zero.
        idle(2000);
        assertEquals("00:03", text(screen, R.id.timerText));
        assertFalse(screen.alarmPlayer.isPlaying());
        idle(3000);
        assertTrue(screen.alarmPlayer.isPlaying());
        assertEquals("Bing!", ShadowToast.getTextOfLatestToast());

        // The alarm stops 2 s later, rewound for the next countdown.
        idle(1900);
        assertTrue(screen.alarmPlayer.isPlaying());
        idle(200);
        assertFalse(screen.alarmPlayer.isPlaying());
        assertEquals(0, screen.alarmPlayer.getCurrentPosition());
    }

    @Test
    public void countdownPausesAndResets() {
        Counter screen = counterOn(R.id.item_timer);
        pick(screen.findViewById(R.id.secondsPicker), 10);
        clickText(screen, "Start");
        idle(3000);
        assertEquals("00:07", text(screen, R.id.timerText));

        // Paused, 20 s of looper time change nothing and nothing rings.
        clickText(screen, "Pause");
        idle(20000);
        assertEquals("00:07", text(screen, R.id.timerText));
        assertFalse(screen.alarmPlayer.isPlaying());

        // Reset returns to the picked 10 s, not the paused 7.
        clickText(screen, "Reset");
        assertEquals("00:10", text(screen, R.id.timerText));
    }

    @Test
    public void countdownStartedAgainRunsOnlyTheNewTimer() {
        Counter screen = counterOn(R.id.item_timer);
        pick(screen.findViewById(R.id.secondsPicker), 10);
        clickText(screen, "Start");
        idle(3000);
        // Starting again restarts from the picked 10 s: 2 s later it shows 00:08.
        clickText(screen, "Start");
        idle(2000);
        assertEquals("00:08", text(screen, R.id.timerText));

        // Pause stops the countdown: no earlier timer goes on ticking and rings.
        clickText(screen, "Pause");
        idle(20000);
        assertEquals("00:08", text(screen, R.id.timerText));
        // No toast at all means no earlier timer reached zero.
        assertNull(ShadowToast.getLatestToast());
    }

    /** The whole seconds a countdown shows. */
    static int secondsShown(Counter screen) {
        // The text is mm:ss, so from index 3 on are the seconds; minutes are ignored.
        return Integer.parseInt(text(screen, R.id.timerText).substring(3));
    }

    @Test
    public void countdownGoesOnFromTheTimeLeftWhenTheScreenComesBack() throws InterruptedException {
        ActivityController<Counter> controller = Robolectric.buildActivity(Counter.class).setup();
        Counter screen = controller.get();
        click(screen.findViewById(R.id.item_timer));
        pick(screen.findViewById(R.id.secondsPicker), 10);
        clickText(screen, "Start");

        // The user leaves the screen for 2 s by the wall clock, which the countdown keeps to, and
        // comes back: about 8 s are left, not the full 10.
        controller.pause().stop();
        // Looper time does not move during this sleep; only wall-clock time passes.
        Thread.sleep(2000);
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        int left = secondsShown(screen);
        assertTrue("shows " + left, left >= 5 && left <= 7);
        // The time left plus 1 s is enough for the countdown to reach zero.
        idle(left * 1000L + 1000);
        assertTrue(screen.alarmPlayer.isPlaying());
        assertEquals("Bing!", ShadowToast.getTextOfLatestToast());

        // Closed and opened again, the screen goes on with the countdown too.
        ActivityController<Counter> closed = Robolectric.buildActivity(Counter.class).setup();
        click(closed.get().findViewById(R.id.item_timer));
        pick(closed.get().findViewById(R.id.secondsPicker), 10);
        clickText(closed.get(), "Start");
        // Destroyed, not just stopped: the next screen is a new instance.
        closed.pause().stop().destroy();
        Thread.sleep(2000);
        Counter again = counterOn(R.id.item_timer);
        left = secondsShown(again);
        assertTrue("shows " + left, left >= 5 && left <= 7);
        idle(left * 1000L + 1000);
        assertTrue(again.alarmPlayer.isPlaying());
    }

    @Test
    public void floatingTimerStartsOnceOverlaysAreAllowed() {
        // Overlays start denied, so the floating timer first asks for them.
        ShadowSettings.setCanDrawOverlays(false);
        Counter screen = Robolectric.setupActivity(Counter.class);
        click(screen.findViewById(R.id.imageReset));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(Uri.parse("package:" + screen.getPackageName()), asked.intent.getData());
        // The screen asks for the overlay page with request code 99.
        assertEquals(99, asked.requestCode);

        // The user allows it in the settings page and comes back.
        ShadowSettings.setCanDrawOverlays(true);
        // The page returns with overlays now allowed, so no refusal toast is shown.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
        // A second tap starts the service directly, without the dialog.
        click(screen.findViewById(R.id.imageReset));
        Intent started = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(WidgetService.class.getName(), started.getComponent().getClassName());

        // The service shows a running stopwatch over other apps until its close button.
        WidgetService service = Robolectric.buildService(WidgetService.class, started).create().get();
        assertTrue(service.floatingView.isAttachedToWindow());
        Chronometer floating = service.floatingView.findViewById(R.id.floatingChronometer);
        idle(4500);
        // 4.5 s shows as 00:04; only whole seconds count.
        assertEquals("00:04", floating.getText().toString());
        click(service.floatingView.findViewById(R.id.floatingClose));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // Rules and error paths the counter's jobs rest on.

    @Test
    public void tallyCounterStopsAtZero() {
        Counter screen = Robolectric.setupActivity(Counter.class);
        click(screen.findViewById(R.id.startButton));
        click(screen.findViewById(R.id.pauseButton));
        click(screen.findViewById(R.id.pauseButton));
        // A subtract at 0 leaves 0: 1, then 0, then still 0.
        assertEquals("0", text(screen, R.id.countText));
        click(screen.findViewById(R.id.startButton));
        assertEquals("1", text(screen, R.id.countText));
    }

    @Test
    public void countdownRefusesZeroTimeAndPausingWhenNotRunning() {
        Counter screen = counterOn(R.id.item_timer);
        clickText(screen, "Start");
        // Zero minutes and zero seconds are refused.
        assertEquals("Select Time ⌛", ShadowToast.getTextOfLatestToast());
        clickText(screen, "Pause");
        assertEquals("⌛ not running", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void floatingTimerRefusedOrDeniedStartsNothing() {
        ShadowSettings.setCanDrawOverlays(false);
        Counter screen = Robolectric.setupActivity(Counter.class);
        click(screen.findViewById(R.id.imageReset));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the dialog opens no settings page.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        click(screen.findViewById(R.id.imageReset));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // Coming back denied, the screen reports the refusal and starts no service.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen.getApplication()).getNextStartedService());
    }

    // ---------------------------------------------------------------- Color Picker

    static int previewColor(ColorPicker screen) {
        // The preview's colour is its ColorDrawable background.
        return ((ColorDrawable) screen.findViewById(R.id.colorPreview).getBackground()).getColor();
    }

    static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void colorPickerSlidersDrivePreviewHexAndArgb() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        ((SeekBar) screen.findViewById(R.id.redSeekBar)).setProgress(255);
        ((SeekBar) screen.findViewById(R.id.greenSeekBar)).setProgress(128);
        ((SeekBar) screen.findViewById(R.id.blueSeekBar)).setProgress(10);
        // Hex is #AARRGGBB with alpha starting at 255: 255, 128, 10 give FF, 80, 0A.
        assertEquals("#FFFF800A", text(screen, R.id.hexText));
        ((SeekBar) screen.findViewById(R.id.alphaSeekBar)).setProgress(200);

        assertEquals(Color.argb(200, 255, 128, 10), previewColor(screen));
        // Alpha 200 is C8.
        assertEquals("#C8FF800A", text(screen, R.id.hexText));
        // Here alpha comes first, then red, green and blue.
        assertEquals("(200,255,128,10)", text(screen, R.id.rgbText));
    }

    @Test
    public void colorPickerColourBarSetsTheSliders() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        View bar = screen.findViewById(R.id.colorSeekBar);
        long now = SystemClock.uptimeMillis();
        // The bar starts at red; a third of the way along is green.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, bar.getWidth() / 3f, 5, 0));

        // The bar's colour is carried into the sliders: pure green.
        assertEquals(255, ((SeekBar) screen.findViewById(R.id.greenSeekBar)).getProgress());
        assertEquals(0, ((SeekBar) screen.findViewById(R.id.redSeekBar)).getProgress());
        assertEquals("#FF00FF00", text(screen, R.id.hexText));
        assertEquals("(255,0,255,0)", text(screen, R.id.rgbText));
        assertEquals(Color.GREEN, previewColor(screen));
    }

    @Test
    public void colorPickerShowsTypedRedGreenBlue() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        ((EditText) screen.findViewById(R.id.redInput)).setText("12");
        ((EditText) screen.findViewById(R.id.greenInput)).setText("200");
        ((EditText) screen.findViewById(R.id.blueInput)).setText("99");
        click(screen.findViewById(R.id.pickColorButton));
        assertEquals(Color.rgb(12, 200, 99), previewColor(screen));
    }

    @Test
    public void colorPickerRefusesValuesAbove255() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        ((EditText) screen.findViewById(R.id.redInput)).setText("12");
        ((EditText) screen.findViewById(R.id.greenInput)).setText("256");
        ((EditText) screen.findViewById(R.id.blueInput)).setText("0");
        click(screen.findViewById(R.id.pickColorButton));
        assertEquals("Please Enter Values From 0 To 255", ShadowToast.getTextOfLatestToast());
        // The refused value leaves the preview at its initial black.
        assertEquals(Color.BLACK, previewColor(screen));
        // Cleared so the next assertion can only see the second toast.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.greenInput)).setText("99999999999");
        click(screen.findViewById(R.id.pickColorButton));
        assertEquals("Please Enter Values From 0 To 255", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.BLACK, previewColor(screen));
    }

    @Test
    public void colorPickerCopiesHexAndArgb() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        ((SeekBar) screen.findViewById(R.id.blueSeekBar)).setProgress(171);
        click(screen.findViewById(R.id.hexCopyImage));
        assertEquals("#FF0000AB", clipboard(screen));
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.argbCopyImage));
        assertEquals("(255,0,0,171)", clipboard(screen));
    }

    // Error paths of the colour picker.

    @Test
    public void colorPickerRefusesCopyBeforeAColourIsPicked() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        click(screen.findViewById(R.id.hexCopyImage));
        assertEquals("Please Create Color Code", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(screen.findViewById(R.id.argbCopyImage));
        assertEquals("Please Create Color Code", ShadowToast.getTextOfLatestToast());
        // A refused copy leaves the clipboard empty.
        assertNull(clipboard(screen));
    }

    @Test
    public void colorPickerAsksForAllThreeValues() {
        ColorPicker screen = Robolectric.setupActivity(ColorPicker.class);
        ((EditText) screen.findViewById(R.id.redInput)).setText("12");
        ((EditText) screen.findViewById(R.id.blueInput)).setText("99");
        click(screen.findViewById(R.id.pickColorButton));
        // A missing field gets its own message; the preview stays black.
        assertEquals("Please Enter Color Value", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.BLACK, previewColor(screen));
    }

    // ---------------------------------------------------------------- Bob Pendulum

    /** A canvas that keeps the texts drawn, with their colours, and the bob's centre. */
    static final class RecordingCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> textColors = new ArrayList<>();
        float bobX;

        RecordingCanvas() {
            // Backed by a real bitmap, so the view has a canvas size to draw against.
            super(Bitmap.createBitmap(400, 1200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Texts are recorded, not drawn.
            texts.add(text);
            textColors.add(paint.getColor());
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            // Only the last circle's x is kept; the test reads it as the bob's centre.
            bobX = cx;
        }
    }

    @Test
    public void pendulumFollowsTheAccelerometerAndShowsTheTilt() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<BobPendulam> controller = Robolectric.buildActivity(BobPendulam.class).setup();
        BobPendulumView pendulum = controller.get().findViewById(R.id.bob_view);
        // The view itself listens to the accelerometer once the screen is set up.
        assertTrue(shadowOf(sensors).hasListener(pendulum, accelerometer));

        // Tilted to the left: x reads -0.5 m/s², shown as a tilt of 5 in green, the bob to the right.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{-0.5f, 0f, 9.8f}).build());
        RecordingCanvas canvas = new RecordingCanvas();
        pendulum.draw(canvas);
        // The test expects ten times the negated x reading: -0.5 shows as 5, and 2.04 below shows
        // as -20.
        assertEquals("5", canvas.texts.get(0));
        // A positive tilt shows green, a negative one red.
        assertEquals(Color.GREEN, (int) canvas.textColors.get(0));
        assertTrue(canvas.bobX > pendulum.getWidth() / 2f);

        // Tilted to the right: red, the bob swings back past the middle.
        for (int i = 0; i < 5; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{2.04f, 0f, 9.6f}).build());
        }
        canvas = new RecordingCanvas();
        pendulum.draw(canvas);
        assertEquals("-20", canvas.texts.get(0));
        assertEquals(Color.RED, (int) canvas.textColors.get(0));
        assertTrue(canvas.bobX < pendulum.getWidth() / 2f);

        controller.pause().stop().destroy();
        // Destroying the screen unregisters the view from the sensor.
        assertFalse(shadowOf(sensors).hasListener(pendulum));
    }

    // ---------------------------------------------------------------- Painting

    /**
     * Drags a finger over the drawing from (x0, y) to (x1, y) in 20 steps, 10 ms apart (the view
     * times the points by the wall clock).
     */
    static void stroke(View view, float x0, float x1, float y) throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int step = 1; step <= 20; step++) {
            Thread.sleep(10);
            // x steps by a twentieth of the way each time: from 20 to 220 that is 10 px.
            float x = x0 + (x1 - x0) * step / 20f;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        Thread.sleep(10);
        // The up comes at 210 ms, after the twentieth move at 200 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 210, MotionEvent.ACTION_UP, x1, y, 0));
        ShadowLooper.idleMainLooper();
    }

    static int pixel(DrawingView drawing, int x, int y) {
        // Reads the view's own backing bitmap, not what is on screen.
        return drawing.signatureBitmap.getPixel(x, y);
    }

    /**
     * Whether the column at x shows the colour anywhere between rows y0 and y1 (within a few
     * levels per channel, which the pen's overlapping anti-aliased dots leave).
     */
    static boolean inked(DrawingView drawing, int color, int x, int y0, int y1) {
        for (int y = y0; y <= y1; y++) {
            int shown = pixel(drawing, x, y);
            if (Math.abs(Color.red(shown) - Color.red(color)) <= 6
                    && Math.abs(Color.green(shown) - Color.green(color)) <= 6
                    && Math.abs(Color.blue(shown) - Color.blue(color)) <= 6) {
                return true;
            }
        }
        return false;
    }

    static DrawingView drawing(PaintActivity screen) {
        return screen.findViewById(R.id.drawingView);
    }

    @Test
    public void paintingDrawsWithTheFinger() throws Exception {
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        DrawingView drawing = drawing(screen);
        // Nothing black near the line before the stroke.
        assertFalse(inked(drawing, Color.BLACK, 100, 50, 70));

        stroke(drawing, 20, 220, 60);

        // Rows 57..63 lie within 3 px of the stroke at y 60.
        assertTrue(inked(drawing, Color.BLACK, 100, 57, 63));
        assertTrue(inked(drawing, Color.BLACK, 180, 57, 63));
        // Rows 70 and below stay clear, so the default pen marks only near the line.
        assertFalse(inked(drawing, Color.BLACK, 100, 70, 200));
    }

    @Test
    public void paintingPaletteHasTwelveColoursAndSetsThePen() throws Exception {
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        RecyclerView palette = screen.findViewById(R.id.colorsPicker);
        assertEquals(12, palette.getAdapter().getItemCount());
        // Position 3 must already be laid out; for a position that is not, the holder lookup
        // returns null.
        View swatch = palette.findViewHolderForAdapterPosition(3).itemView;
        int orange = screen.getColor(R.color.palette_orange);
        assertEquals(orange, ((ColorDrawable) swatch.findViewById(R.id.color_swatch).getBackground()).getColor());

        click(swatch);
        stroke(drawing(screen), 20, 220, 60);
        assertTrue(inked(drawing(screen), orange, 100, 57, 63));
        // Once a swatch is picked, the stroke shows no black.
        assertFalse(inked(drawing(screen), Color.BLACK, 100, 50, 70));
    }

    @Test
    public void paintingPenSizeSliderSetsTheSize() throws Exception {
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        DrawingView drawing = drawing(screen);
        ((SeekBar) screen.findViewById(R.id.sizePicker)).setProgress(30);
        assertEquals("30 dp", text(screen, R.id.txtSize));
        assertEquals(30f, drawing.getPenSize(), 0f);

        // A thick pen marks well away from the line.
        stroke(drawing, 20, 220, 60);
        // A 30-wide pen reaches rows 70..72 and 48..50, 10 to 12 px off the line, where the
        // default pen leaves nothing.
        assertTrue(inked(drawing, Color.BLACK, 100, 70, 72));
        assertTrue(inked(drawing, Color.BLACK, 100, 48, 50));
    }

    @Test
    public void paintingClearBlanksTheCanvas() throws Exception {
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        DrawingView drawing = drawing(screen);
        stroke(drawing, 20, 220, 60);
        click(screen.findViewById(R.id.btnClear));

        // Same size and all white: clearing must leave every pixel white.
        Bitmap blank = Bitmap.createBitmap(drawing.signatureBitmap.getWidth(), drawing.signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        assertTrue(drawing.signatureBitmap.sameAs(blank));
    }

    /** A document tree over a local folder, standing in for the device's folder picker provider. */
    public static final class FolderProvider extends DocumentsProvider {
        /**
         * Static because Robolectric builds the provider itself; pickableFolder sets it before any
         * document is made.
         */
        static File root;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // Empty cursors: the tests need only createDocument and openDocument to do real work.
            return new MatrixCursor(new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID});
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            return new MatrixCursor(new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID});
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            // Every document counts as inside the tree, so the tree grant covers it.
            return true;
        }

        @Override
        public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
            try {
                // The display name is both the file name and the document id; the parent id is
                // ignored.
                new File(root, displayName).createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            return displayName;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
            // The mode string is turned into open flags, so the screen can open the file for
            // writing.
            return ParcelFileDescriptor.open(new File(root, documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Answers the screen's folder picker (ACTION_OPEN_DOCUMENT_TREE) with this folder. */
    static void pickFolder(Activity screen, Uri tree) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        // The tree Uri comes back as the result data, as the system picker returns it.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(tree));
        ShadowLooper.idleMainLooper();
    }

    static Uri pickableFolder(File root) {
        FolderProvider.root = root;
        ProviderInfo info = new ProviderInfo();
        // Must match the authority in the tree Uri below.
        info.authority = "test.folders";
        info.exported = true;
        info.grantUriPermissions = true;
        // Documents providers must be exported, grant Uri permissions and be guarded by
        // MANAGE_DOCUMENTS, or attaching them fails.
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FolderProvider.class).create(info);
        return DocumentsContract.buildTreeDocumentUri("test.folders", "pictures");
    }

    static Dialog askToSave(PaintActivity screen) {
        click(screen.findViewById(R.id.btnSave));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is shown in the view with the id EditText.
        assertEquals("Do you want to save this Image ?", ((TextView) dialog.findViewById(R.id.EditText)).getText().toString());
        return dialog;
    }

    @Test
    public void paintingSavesAJpegIntoThePickedFolder() throws Exception {
        File root = folder.newFolder("pictures");
        Uri tree = pickableFolder(root);
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        stroke(drawing(screen), 20, 220, 60);

        Dialog dialog = askToSave(screen);
        click(dialog.findViewById(R.id.btnPositive));
        pickFolder(screen, tree);

        File[] saved = root.listFiles();
        assertEquals(1, saved.length);
        // A file name made of digits only, then .jpg.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // A JPEG file starts with these three bytes.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, Arrays.copyOf(jpeg, 3));
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The whole drawing is saved at its full width.
        assertEquals(drawing(screen).signatureBitmap.getWidth(), picture.getWidth());
        // The stroke is in the picture: dark on the line, white beside it.
        assertTrue(Color.red(picture.getPixel(100, 60)) < 80);
        assertTrue(Color.red(picture.getPixel(100, 120)) > 240);
        assertEquals("File Saved \uD83D\uDDC3\uFE0F", ShadowToast.getTextOfLatestToast());
        // Saving closes the screen.
        assertTrue(screen.isFinishing());
    }

    // Rules and error paths of saving.

    @Test
    public void paintingRefusesToSaveABlankCanvas() {
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        click(screen.findViewById(R.id.btnSave));
        assertEquals("Nothing is Drawn on Canvas!", ShadowToast.getTextOfLatestToast());
        // A blank canvas gets only the toast, no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paintingSaveAnsweredNoOrCancelledWritesNothing() throws Exception {
        File root = folder.newFolder("pictures");
        pickableFolder(root);
        PaintActivity screen = Robolectric.setupActivity(PaintActivity.class);
        stroke(drawing(screen), 20, 220, 60);

        Dialog dialog = askToSave(screen);
        click(dialog.findViewById(R.id.btnNegative));
        assertFalse(dialog.isShowing());
        // Answering no opens no folder picker.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        dialog = askToSave(screen);
        click(dialog.findViewById(R.id.btnPositive));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // A cancelled picker writes nothing, and the screen stays open.
        assertEquals(0, root.listFiles().length);
        assertFalse(screen.isFinishing());
    }
}
