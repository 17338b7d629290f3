package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Frequency;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

/** The sound tools of issue 12 (Frequency, Mic, Sound Level, Voice Recorder), each through its real screen. */
@RunWith(RobolectricTestRunner.class)
public class SoundToolsTest {
    /** Everything the app wrote to any AudioTrack, as Robolectric's audio track received it. */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker =
            (track, data, format) -> {
                synchronized (played) {
                    played.write(data, 0, data.length);
                }
            };

    @After
    public void quiet() {
        ShadowAudioTrack.removeAudioDataListener(speaker);
    }

    /** Runs the main looper until the condition holds (worker threads post back to it), at most 5 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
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
        short previous = 0;
        for (int i = 0; i + 1 < bytes.length; i += 2) {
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
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        ((SeekBar) frequency.findViewById(R.id.freq_seek)).setProgress(440);
        assertEquals("440 Hz", text(frequency, R.id.freq_value));
        await(() -> playedBytes() >= 16000);
        // One second at 8 kHz, 16-bit mono; a 440 Hz sine changes sign 880 times a second.
        assertEquals(16000, playedBytes());
        assertTrue(Math.abs(zeroCrossings() - 880) <= 2);
    }

    @Test
    public void frequencyStepsBy100WithinItsBounds() throws InterruptedException {
        ShadowAudioTrack.addAudioDataListener(speaker);
        Frequency frequency = Robolectric.setupActivity(Frequency.class);
        View up = frequency.findViewById(R.id.freq_up);
        View down = frequency.findViewById(R.id.freq_down);

        ((SeekBar) frequency.findViewById(R.id.freq_seek)).setProgress(1000);
        await(() -> playedBytes() >= 16000);
        synchronized (played) {
            played.reset();
        }
        up.performClick();
        assertEquals("1100.0 Hz", text(frequency, R.id.freq_value));
        await(() -> playedBytes() >= 16000);
        assertTrue(Math.abs(zeroCrossings() - 2200) <= 2);

        // Below the lower bound a step down sets it back to 100 Hz.
        frequency.currentFrequency = 50;
        down.performClick();
        assertEquals("100.0 Hz", text(frequency, R.id.freq_value));
    }
}
