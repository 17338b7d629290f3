package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation;
import com.galdanex.mobiletoolbox.smarttoolbox.metronome.Metronome;
import com.galdanex.mobiletoolbox.smarttoolbox.piano.PianoActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.piano.PianoView;
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.Remind;
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.ReminderAppWidgetProvider;
import com.galdanex.mobiletoolbox.smarttoolbox.reminder.broadcastForReminder;

import org.billthefarmer.mididriver.MidiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import preferences.PreferenceHelper;

/** The timed tools of issue 9 (Metronome, Piano, Meditation, Reminder), each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class TimedToolsTest {

    static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void click(View view) {
        view.performClick();
        // Runs work the click posted to the main looper so asserts see its result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void metronomeTicksAtTheTempoSetOnTheSlider() {
        Metronome metronome = Robolectric.setupActivity(Metronome.class);
        SeekBar bar = metronome.findViewById(R.id.bpmSeekBar);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Drives the listener as a drag would: start, change progress, stop.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(120);
        listener.onStopTrackingTouch(bar);
        assertEquals("120", ((TextView) metronome.findViewById(R.id.bpmText)).getText().toString());

        Button start = metronome.findViewById(R.id.metronomeStartButton);
        click(start);
        assertEquals("Stop", start.getText().toString());
        // At 120 bpm a beat falls every 500 ms: one tone on start, then one more per 500 ms of
        // clock.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        idle(500);
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        idle(500);
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());

        click(start);
        assertEquals("Start", start.getText().toString());
        // Two seconds after stopping the count is still three, so no tick stays scheduled once
        // stopped.
        idle(2000);
        assertEquals(3, ShadowToneGenerator.getPlayedTones().size());
    }

    /** Keeps every MIDI message the piano sends instead of sounding it. */
    static final class RecordingDriver extends MidiDriver {
        final List<String> messages = new ArrayList<>();

        @Override
        public boolean write(byte[] message) {
            StringBuilder text = new StringBuilder();
            for (byte b : message) {
                // Masking with 0xff keeps negative bytes at two digits, so status 0x90 prints as
                // "90" rather than a sign-extended "ffffff90".
                text.append(String.format("%02x", b & 0xff));
            }
            messages.add(text.toString());
            return true;
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and no meta keys are held.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatch has finished with it.
        event.recycle();
    }

    @Test
    public void pianoKeySendsNoteOnAndNoteOff() {
        PianoActivity piano = Robolectric.setupActivity(PianoActivity.class);
        RecordingDriver driver = new RecordingDriver();
        // Swapped in after setup, so every message the view writes afterwards goes to the
        // recorder.
        piano.midiDriver = driver;
        PianoView keys = piano.findViewById(R.id.pianoView);
        // A fixed 1000 by 1000 size makes the touch coordinates land on known keys.
        keys.layout(0, 0, 1000, 1000);
        // The keyboard starts at middle C: the bottom of the first white key is C4 (note 60 = 0x3c),
        // pressed as hard as the key allows.
        touch(keys, MotionEvent.ACTION_DOWN, 50, 900);
        touch(keys, MotionEvent.ACTION_UP, 50, 900);
        // "903c7f" is note-on (0x90) for 0x3c at velocity 127; "803c00" is the matching note-off
        // (0x80) with velocity 0.
        assertEquals(List.of("903c7f", "803c00"), driver.messages);
    }

    @Test
    public void pianoCancelledTouchEndsTheHeldNote() {
        PianoActivity piano = Robolectric.setupActivity(PianoActivity.class);
        RecordingDriver driver = new RecordingDriver();
        piano.midiDriver = driver;
        PianoView keys = piano.findViewById(R.id.pianoView);
        keys.layout(0, 0, 1000, 1000);
        // A parent taking the gesture over cancels it while C4 is held: the note ends and the key
        // is no longer drawn pressed.
        touch(keys, MotionEvent.ACTION_DOWN, 50, 900);
        touch(keys, MotionEvent.ACTION_CANCEL, 50, 900);
        assertEquals(List.of("903c7f", "803c00"), driver.messages);
        assertTrue(keys.activeNotes.isEmpty());
    }

    @Test
    public void pianoKeysPastTheLastMidiNoteSendNothing() {
        PianoActivity piano = Robolectric.setupActivity(PianoActivity.class);
        RecordingDriver driver = new RecordingDriver();
        piano.midiDriver = driver;
        PianoView keys = piano.findViewById(R.id.pianoView);
        keys.layout(0, 0, 1000, 1000);
        // Sliding the keyboard 3500 units left brings C9 (note 120 = 0x78) to the left edge.
        touch(keys, MotionEvent.ACTION_DOWN, 900, 300);
        // The move from x 900 to -2600 slides the keyboard 3500 units left before any key is
        // played.
        touch(keys, MotionEvent.ACTION_MOVE, -2600, 300);
        touch(keys, MotionEvent.ACTION_UP, -2600, 300);
        // Drops whatever the slide itself sent, so only the next key press is checked.
        driver.messages.clear();
        touch(keys, MotionEvent.ACTION_DOWN, 50, 900);
        touch(keys, MotionEvent.ACTION_UP, 50, 900);
        assertEquals(List.of("90787f", "807800"), driver.messages);
        driver.messages.clear();
        // A key on the right lies past G9 (note 127): no message may carry a note byte of 0x80 or
        // more, which the synthesizer would read as a status byte.
        touch(keys, MotionEvent.ACTION_DOWN, 950, 900);
        touch(keys, MotionEvent.ACTION_UP, 950, 900);
        assertEquals(List.of(), driver.messages);
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Advances the clock a frame at a time so that the breathing animations run and end. */
    static void animate(Meditation meditation, long millis) {
        // 200 ms steps: 4600 ms runs 23 frames, past the 4 s inhale and into the hold.
        for (long t = 0; t < millis; t += 200) {
            idle(200);
            // Invalidating asks for a new frame so the running animation advances with the clock.
            meditation.getWindow().getDecorView().invalidate();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void meditationBreathesInHoldsAndBreathesOutInALoop() {
        // Each label the screen shows, with the second it appears (animations run to their end
        // frame by frame, so the clock moves through each phase).
        List<String> phases = new ArrayList<>();
        ActivityController<Meditation> controller = Robolectric.buildActivity(Meditation.class).create();
        TextView label = (TextView) controller.get().getBinding().breathText;
        label.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                String phase = s + "@" + Math.round(SystemClock.uptimeMillis() / 1000.0);
                // Only a change of label is recorded; the same label set again in a row is
                // skipped.
                if (phases.isEmpty() || !phases.get(phases.size() - 1).startsWith(s + "@")) {
                    phases.add(phase);
                }
            }
        });
        // Taken before start and resume, so the first inhale is stamped with this second.
        long begin = Math.round(SystemClock.uptimeMillis() / 1000.0);
        controller.start().resume().visible();
        idle(24500);
        // Six seconds each by default: inhale, hold, exhale, hold, and inhale again.
        assertEquals(List.of("Inhale@" + begin, "Hold@" + (begin + 6), "Exhale@" + (begin + 12),
                "Hold@" + (begin + 18), "Inhale@" + (begin + 24)), phases.subList(0, 5));

        // With no hold (from the running hold on), inhale follows exhale at once and exhale
        // follows inhale after the one-second transition.
        controller.get().holdDuration = 0;
        // From here only the labels shown after the hold change are recorded.
        phases.clear();
        idle(20000);
        assertEquals(List.of("Exhale@" + (begin + 36), "Hold@" + (begin + 42), "Inhale@" + (begin + 42),
                "Hold@" + (begin + 48), "Exhale@" + (begin + 49)), phases.subList(0, 5));
    }

    @Test
    public void meditationSettingsSaveDurationsAndPresetAndShowThemAgain() {
        Meditation meditation = Robolectric.setupActivity(Meditation.class);
        click((View) meditation.getBinding().settingsButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar inhale = dialog.findViewById(R.id.breath_inhale_bar);
        SeekBar hold = dialog.findViewById(R.id.breath_hold_bar);
        // Nothing saved yet: every phase shows its six-second default.
        assertEquals(3, inhale.getProgress());
        assertEquals("Inhale 6 sec", text(dialog.findViewById(R.id.breath_inhale_text)));
        assertEquals("Hold 6 sec", text(dialog.findViewById(R.id.breath_hold_text)));

        inhale.setProgress(2);
        hold.setProgress(0);
        ((RadioButton) dialog.findViewById(R.id.breath_preset_2)).performClick();
        assertEquals("Inhale 4 sec", text(dialog.findViewById(R.id.breath_inhale_text)));
        // The -1 default makes a missing key fail rather than match.
        assertEquals(4000, PreferenceHelper.getInt("selectedInhaleDuration", -1));
        // Hold progress 0 maps straight to a hold of 0.
        assertEquals(0, meditation.holdDuration);
        click(dialog.findViewById(R.id.breath_done_button));
        assertTrue(!dialog.isShowing());

        // Opening the dialog again shows the saved values, unchanged.
        click((View) meditation.getBinding().settingsButton);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(2, ((SeekBar) again.findViewById(R.id.breath_inhale_bar)).getProgress());
        assertEquals("Inhale 4 sec", text(again.findViewById(R.id.breath_inhale_text)));
        assertEquals(4000, PreferenceHelper.getInt("selectedInhaleDuration", -1));
        assertEquals(R.id.breath_preset_2, ((RadioGroup) again.findViewById(R.id.breath_preset_group)).getCheckedRadioButtonId());

        // The next screen starts with the saved inhale: after 4 s of breathing in, it holds.
        meditation.finish();
        // A fresh screen has to read the saved inhale from preferences, since nothing else carries
        // it over.
        Meditation next = Robolectric.setupActivity(Meditation.class);
        animate(next, 4600);
        assertEquals("Hold", text(next.getBinding().breathText));
    }

    @Test
    public void meditationHoldSliderAtZeroShowsNoHold() {
        Meditation meditation = Robolectric.setupActivity(Meditation.class);
        click((View) meditation.getBinding().settingsButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.breath_hold_bar)).setProgress(0);
        assertEquals(0, meditation.holdDuration);
        assertEquals("Hold 0 sec", text(dialog.findViewById(R.id.breath_hold_text)));
    }

    @Test
    public void reminderIsScheduledRingsWithItsMessageAndIsDeleted() {
        // Every media source gets a 10 s length and no preparation delay; without registered info
        // the shadow player rejects the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Remind remind = Robolectric.setupActivity(Remind.class);
        click(remind.findViewById(R.id.addReminderButton));
        TimePicker time = remind.findViewById(R.id.time_picker);
        time.setHour(7);
        time.setMinute(45);
        ((EditText) remind.findViewById(R.id.edit_alarm_name)).setText("Take pills");
        ((Spinner) remind.findViewById(R.id.repeatSpinner)).setSelection(2);
        click(remind.findViewById(R.id.saveReminderButton));

        ShadowAlarmManager alarms = shadowOf(remind.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The expected trigger comes from the same helper, so the check does not hang on the
        // current time of day.
        assertEquals(Remind.alarmTime(7, 45).getTimeInMillis(), alarm.getTriggerAtMs());
        assertEquals(10 * 60000L, alarm.getIntervalMs());
        assertEquals("07:45", text(remind.findViewById(R.id.reminderTime)));
        assertEquals("Take pills", text(remind.findViewById(R.id.reminderMessage)));
        assertEquals("Repeats every 10 min", text(remind.findViewById(R.id.reminderRepeat)));

        // When the alarm fires, its broadcast rings and shows the message.
        alarms.fireAlarm(alarm);
        // Runs the broadcast that the fired alarm delivers before the player and notification are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(broadcastForReminder.player.isPlaying());
        Notification shown = shadowOf(remind.getSystemService(NotificationManager.class))
                .getNotification(broadcastForReminder.NOTIFICATION_ID);
        assertEquals("Take pills", shown.extras.getString(Notification.EXTRA_TEXT));

        // The card's delete button cancels the alarm and removes the card.
        click(remind.findViewById(R.id.cancelReminderButton));
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(remind.findViewById(R.id.reminderCard));
        // Defaulting to true means a missing key fails; only a stored false passes.
        assertFalse(PreferenceHelper.getPreferences().getBoolean("alarmSet", true));
        assertEquals(View.VISIBLE, remind.findViewById(R.id.reminderEmpty).getVisibility());
    }

    @Test
    public void reminderWidgetOpensTheReminderScreen() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Binds the provider to a widget built from under_history, as a home screen would.
        int id = widgets.createWidget(ReminderAppWidgetProvider.class, R.layout.under_history);
        View widget = widgets.getViewFor(id);
        // The button fires the widget's pending intent, recorded as a started activity.
        widget.findViewById(R.id.frame_btn_trash).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Remind.class.getName(), opened.getComponent().getClassName());
    }
}
