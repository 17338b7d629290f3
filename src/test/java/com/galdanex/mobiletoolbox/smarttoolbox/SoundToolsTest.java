package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Frequency;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MicActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.VoiceRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.views.AudioVisualizerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import audio.SoundLevel;

/** The sound tools of issue 12 (Frequency, Mic, Sound Level, Voice Recorder), each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class SoundToolsTest {
    /** Everything the app wrote to any AudioTrack, as Robolectric's audio track received it. */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Robolectric calls this from whichever thread writes to the track, so every access to played
     * holds its lock, here and in the readers below.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker =
            (track, data, format) -> {
                synchronized (played) {
                    played.write(data, 0, data.length);
                }
            };

    @After
    public void quiet() {
        // The listener and the microphone source are static in Robolectric, so they are cleared
        // after each test or they would feed the next one.
        ShadowAudioTrack.removeAudioDataListener(speaker);
        ShadowAudioRecord.clearSource();
    }

    /** Runs the main looper until the condition holds (worker threads post back to it), at most 5 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 5);
    }

    /** Runs the main looper until the condition holds, at most the given seconds. */
    static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // 100 passes of about 10 ms make one second, so the default of 5 waits roughly 5 s. The
        // looper is idled on every pass because worker threads post their results back to it.
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more idle and check after the loop, so a condition that came true during the last
        // sleep still passes, and a real timeout fails as "timed out".
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int playedBytes() {
        synchronized (played) {
            return played.size();
        }
    }

    /** Sign changes of the 16-bit little-endian samples written so far. */
    private int zeroCrossings() {
        byte[] bytes;
        synchronized (played) {
            bytes = played.toByteArray();
        }
        int crossings = 0;
        // previous keeps the last non-zero sample, so zeros between a positive and a negative
        // sample still make exactly one crossing.
        short previous = 0;
        // i + 1 < length leaves out a trailing odd byte.
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            // The low byte is masked to 0..255 and the high byte keeps its sign through the shift:
            // bytes 0x18, 0xFC give -1024 | 24 = -1000.
            short sample = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
            if (sample != 0 && previous != 0 && (sample > 0) != (previous > 0)) {
                crossings++;
            }
            if (sample != 0) {
                previous = sample;
            }
        }
        return crossings;
    }

    @Test
    public void frequencySliderSetsFrequencyAndPlaysOneSecondTone() throws InterruptedException {
        ShadowAudioTrack.addAudioDataListener(speaker);
        Frequency frequency = Robolectric.setupActivity(Frequency.class);
        AudioManager audio = (AudioManager) frequency.getSystemService(Context.AUDIO_SERVICE);
        // The screen raises the music stream to its maximum when it starts.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ((SeekBar) frequency.findViewById(R.id.freq_seek)).setProgress(440);
        // The slider shows a whole number, while the step buttons below show one decimal place.
        assertEquals("440 Hz", text(frequency, R.id.freq_value));
        // Waits for the tone, then the exact count fails on a longer tone or a second one.
        await(() -> playedBytes() >= 16000);
        // One second at 8 kHz, 16-bit mono; a 440 Hz sine changes sign 880 times a second.
        assertEquals(16000, playedBytes());
        // The tolerance of 2 allows for a half period cut at the start and end of the tone.
        assertTrue(Math.abs(zeroCrossings() - 880) <= 2);
    }

    @Test
    public void frequencyStepsBy100WithinItsBounds() throws InterruptedException {
        ShadowAudioTrack.addAudioDataListener(speaker);
        Frequency frequency = Robolectric.setupActivity(Frequency.class);
        View up = frequency.findViewById(R.id.freq_up);
        View down = frequency.findViewById(R.id.freq_down);

        ((SeekBar) frequency.findViewById(R.id.freq_seek)).setProgress(1000);
        // The first tone is awaited and dropped, so only the stepped tone is counted.
        await(() -> playedBytes() >= 16000);
        synchronized (played) {
            played.reset();
        }
        up.performClick();
        // 1000 + 100 = 1100 Hz, which crosses zero 2 × 1100 = 2200 times in its second.
        assertEquals("1100.0 Hz", text(frequency, R.id.freq_value));
        await(() -> playedBytes() >= 16000);
        assertTrue(Math.abs(zeroCrossings() - 2200) <= 2);

        // Below the lower bound a step down sets it back to 100 Hz.
        frequency.currentFrequency = 50;
        down.performClick();
        assertEquals("100.0 Hz", text(frequency, R.id.freq_value));
    }

    /** The amplified sample the mic loop handed to the speaker on its previous pass. */
    private volatile short lastPlayed;

    /** Robolectric's audio track with the output rate the real one asks the speaker for. */
    @Implements(AudioTrack.class)
    public static class ShadowSpeakerTrack extends ShadowAudioTrack {
        @Implementation
        protected static int native_get_output_sample_rate(int streamType) {
            return 48000;
        }
    }

    private MicActivity startMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric's microphone: every read fills the buffer with samples of 1000. The loop
        // amplifies in place and writes the same array to the track, so the next read still sees
        // what was played.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Read before the fill: it still holds what the loop amplified and played from the
                // previous read, 1000 × gain.
                lastPlayed = buffer[offset];
                Arrays.fill(buffer, offset, offset + size, (short) 1000);
                return size;
            }
        });
        return Robolectric.setupActivity(MicActivity.class);
    }

    @Test
    @Config(shadows = ShadowSpeakerTrack.class)
    public void micPlaysMicrophoneAtTypedGainUntilStopped() throws InterruptedException {
        MicActivity mic = startMic();
        ((EditText) mic.findViewById(R.id.edit_gain)).setText("2");
        mic.findViewById(R.id.bt_start).performClick();
        assertEquals("Active", text(mic, R.id.tv_status));
        // Gain 2 on samples of 1000 gives 2000, so this proves the typed gain reached the playing
        // loop.
        await(() -> lastPlayed == 2000);

        mic.findViewById(R.id.bt_stop).performClick();
        assertEquals("Stopped", text(mic, R.id.tv_status));
        // The worker may still be in its last pass after stop, so join gives it up to 2 s before
        // the check.
        mic.recordingThread.join(2000);
        assertFalse(mic.recordingThread.isAlive());
    }

    @Test
    public void micRefusesEmptyOrTooLargeGain() {
        MicActivity mic = startMic();
        View start = mic.findViewById(R.id.bt_start);
        // An empty gain first, then one over 3; each has its own message.
        start.performClick();
        assertEquals("Gain Facter Can't be Null", ShadowToast.getTextOfLatestToast());
        ((EditText) mic.findViewById(R.id.edit_gain)).setText("10");
        start.performClick();
        assertEquals("Please Use Value upto 3", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts recording.
        assertEquals("Stopped", text(mic, R.id.tv_status));
        assertFalse(mic.recording);
    }

    @Test
    public void micRefusesAGainThatIsNotAWholeNumber() {
        MicActivity mic = startMic();
        ((EditText) mic.findViewById(R.id.edit_gain)).setText("3.5");
        mic.findViewById(R.id.bt_start).performClick();
        // A gain with a fraction gets the same message as one over 3.
        assertEquals("Please Use Value upto 3", ShadowToast.getTextOfLatestToast());
        assertEquals("Stopped", text(mic, R.id.tv_status));
        assertFalse(mic.recording);
    }

    @Test
    public void micStopBeforeAnyStartOnlyShowsStopped() {
        MicActivity mic = startMic();
        mic.findViewById(R.id.bt_stop).performClick();
        assertEquals("Stopped", text(mic, R.id.tv_status));
        assertFalse(mic.recording);
    }

    /** Robolectric's media recorder with the peak amplitude the real one reads from the microphone. */
    @Implements(MediaRecorder.class)
    public static class ShadowMicRecorder extends ShadowMediaRecorder {
        /**
         * Static and volatile so the value set by the test is seen by whatever recorder the screen
         * creates, on whichever thread polls it.
         */
        static volatile int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    @Test
    @Config(shadows = ShadowMicRecorder.class)
    public void soundLevelFollowsMicrophoneAndCountsLoudSamplesOfTimedRun() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SoundIntensity meter = Robolectric.setupActivity(SoundIntensity.class);
        ((Spinner) meter.findViewById(R.id.sound_samples)).setSelection(0);
        View record = meter.findViewById(R.id.sound_record);
        // Set before the click, so the first reading is already 20000.
        ShadowMicRecorder.amplitude = 20000;
        record.performClick();
        // The record button stays disabled for the whole run and comes back at its end; the waits
        // below rely on that.
        assertFalse(record.isEnabled());
        // The dial and its dB text read this level: 20·log10(20000) = 86 dB.
        await(() -> Math.round(SoundLevel.soundLevel) == 86, 5);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(meter.recorder).getState());

        // A 5 s run takes four samples a second, all of them at least 18000 here.
        await(record::isEnabled, 10);
        assertEquals(20, meter.recordingTask.loudCount);
        // The level returns to 0 once the run is over.
        assertEquals(0f, SoundLevel.soundLevel, 0f);
    }

    @Test
    @Config(shadows = ShadowMicRecorder.class)
    public void soundLevelLetsTheMicrophoneGoAfterARunAndWhenLeftMidRun() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<SoundIntensity> controller = Robolectric.buildActivity(SoundIntensity.class).setup();
        SoundIntensity meter = controller.get();
        Spinner seconds = meter.findViewById(R.id.sound_samples);
        seconds.setSelection(0);
        View record = meter.findViewById(R.id.sound_record);
        record.performClick();
        await(record::isEnabled, 10);
        MediaRecorder first = meter.recorder;
        // A finished run releases its recorder.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());

        // A 20 s run left after a moment: the recorder goes, and back on the screen the record
        // button starts a new run.
        seconds.setSelection(3);
        record.performClick();
        // Waits for a new recorder that is recording, so the pause below lands mid-run.
        await(() -> meter.recorder != first && shadowOf(meter.recorder).getState() == ShadowMediaRecorder.STATE_RECORDING);
        MediaRecorder second = meter.recorder;
        // Pausing mid-run releases the recorder and re-enables the button, which a resume keeps.
        controller.pause().resume();
        await(record::isEnabled);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(second).getState());
        // A run started after coming back ends the same way when the screen is paused again.
        record.performClick();
        assertFalse(record.isEnabled());
        controller.pause();
        await(record::isEnabled);
    }

    @Test
    public void soundLevelInfoDialogOpensAndCloses() {
        SoundIntensity meter = Robolectric.setupActivity(SoundIntensity.class);
        meter.findViewById(R.id.sound_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sound Levels", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The dialog's OK button dismisses it.
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = ShadowMicRecorder.class)
    public void voiceRecorderRecordsIntoAppFilesWithTimerAndVisualiserUntilStopped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceRecorder recorder = Robolectric.setupActivity(VoiceRecorder.class);
        View start = recorder.findViewById(R.id.start_mic);
        View stop = recorder.findViewById(R.id.pause_mic);
        AudioVisualizerView visualizer = recorder.findViewById(R.id.audio_visualizer);
        // Each timer tick draws this amplitude as one bar.
        ShadowMicRecorder.amplitude = 12000;

        start.performClick();
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());
        MediaRecorder media = recorder.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(media).getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(media).getAudioSource());
        // setOutputFile(File) only keeps the file for the native recorder, which Robolectric's prepare skips.
        Field file = MediaRecorder.class.getDeclaredField("mFile");
        file.setAccessible(true);
        assertEquals(recorder.getFilesDir(), ((File) file.get(media)).getParentFile());

        // One tick a second: the timer text and one visualiser bar per tick (the first at once).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // Ticks at 0, 1, 2 and 3 s fall within 3.1 s: four bars of 12000 and a timer of 00:03.
        assertEquals(Arrays.asList(12000f, 12000f, 12000f, 12000f), visualizer.amplitudes);
        assertEquals("00:03", text(recorder, R.id.record_timer));

        stop.performClick();
        assertEquals("Recording Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(media).getState());
        assertEquals(View.VISIBLE, start.getVisibility());
        // Three more seconds after stop add no bar, so the ticks end with the recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(4, visualizer.amplitudes.size());
        // A second stop with nothing recording only shows a message.
        stop.performClick();
        assertEquals("First Start Recording", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowMicRecorder.class)
    public void voiceRecorderNamesTheRecordingByTheHourOfTheDay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // afternoon() returns the zone to restore; the finally puts it back even when the
        // assertion fails, so later tests keep their zone.
        TimeZone zone = ImageToolsTest.afternoon();
        try {
            VoiceRecorder recorder = Robolectric.setupActivity(VoiceRecorder.class);
            recorder.findViewById(R.id.start_mic).performClick();
            Field file = MediaRecorder.class.getDeclaredField("mFile");
            file.setAccessible(true);
            File recording = (File) file.get(recorder.recorder);
            // An hour of 13 or more in the name can only come from a 24-hour clock; the name is
            // the failure message.
            assertTrue(recording.getName(), ImageToolsTest.hourOf(recording) >= 13);
            // Stopping releases the recorder before the test ends.
            recorder.findViewById(R.id.pause_mic).performClick();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    @Config(shadows = ShadowMicRecorder.class)
    public void voiceRecorderLeftMidRecordingShowsTheRecordingEnded() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<VoiceRecorder> controller = Robolectric.buildActivity(VoiceRecorder.class).setup();
        VoiceRecorder recorder = controller.get();
        View start = recorder.findViewById(R.id.start_mic);
        View stop = recorder.findViewById(R.id.pause_mic);
        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        // The user leaves the screen: the recording is saved, and on return the screen says so.
        controller.pause();
        // Leaving the screen saves with the same message as the stop button.
        assertEquals("Recording Saved", ShadowToast.getTextOfLatestToast());
        controller.resume();
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        // The timer keeps the 2 s recorded, and three more seconds leave it unchanged.
        assertEquals("00:02", text(recorder, R.id.record_timer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", text(recorder, R.id.record_timer));
    }

    @Test
    public void voiceRecorderSavedButtonOpensAudiosList() {
        VoiceRecorder recorder = Robolectric.setupActivity(VoiceRecorder.class);
        recorder.findViewById(R.id.icon_button).performClick();
        // The saved button opens the list screen on the "Audios" path.
        Intent next = shadowOf(recorder).getNextStartedActivity();
        assertEquals(AllVideosList.class.getName(), next.getComponent().getClassName());
        assertEquals("Audios", next.getStringExtra("path"));
    }
}
