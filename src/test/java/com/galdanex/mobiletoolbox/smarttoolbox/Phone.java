package com.galdanex.mobiletoolbox.smarttoolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The phone under the launcher: its sensors, location and network, microphone, speaker, torch and
 * speech, fed to the app's real code through Robolectric's shadows as the tests feed them.
 */
final class Phone {
    /** The peak of the sound the microphone hears. */
    static volatile int micLevel;
    /** What the launcher last printed of the torch, the speech engine and the clipboard. */
    private static Boolean torchShown;
    private static android.speech.tts.TextToSpeech speaker;
    private static int spokenSeen;
    private static String clipShown;
    /** Sound written to each audio track since it was last printed. */
    private static final Map<AudioTrack, Sound> sounds = new LinkedHashMap<>();

    private Phone() {
    }

    /** What the phone has from the start: sensors, location on Wi-Fi, a back camera with a flash unit, a microphone. */
    static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int[] types = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ROTATION_VECTOR,
                Sensor.TYPE_STEP_DETECTOR, Sensor.TYPE_LIGHT};
        String[] names = {"Accelerometer", "Magnetic field sensor", "Rotation vector sensor", "Step detector", "Light sensor"};
        for (int i = 0; i < types.length; i++) {
            Sensor sensor = ShadowSensor.newInstance(types[i]);
            shadowOf(sensor).setName(names[i]);
            shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        }
        location(true);
        network("wifi");
        CameraManager cameras = app.getSystemService(CameraManager.class);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);
        cameras.setTorchMode("0", false);
        // Starts as off rather than null, so a first callback reporting the torch off, as set up
        // just above, prints nothing.
        torchShown = false;
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                // Prints only on a change of state. Before start() the field is null, and
                // Boolean.valueOf(enabled).equals(null) is false, so any state would print.
                if (!Boolean.valueOf(enabled).equals(torchShown)) {
                    torchShown = enabled;
                    System.out.println("torch: " + (enabled ? "on" : "off"));
                }
            }
        }, null);
        // Every read of the microphone gives a 440 Hz tone of the level it hears, a quiet room at first.
        mic(300);
        // The frame counter lives in each source, so every AudioRecord starts its tone at phase
        // zero.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long frame;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                int channels = record.getChannelCount();
                for (int i = 0; i < size; i++) {
                    // i / channels is integer division, so all channels of one interleaved frame
                    // share a time. With stereo and size 4, samples 0 and 1 fall on frame and
                    // samples 2 and 3 on frame + 1.
                    buffer[offset + i] = (short) Math.round(micLevel * Math.sin(2 * Math.PI * 440 * (frame + i / channels) / record.getSampleRate()));
                }
                // Advances by whole frames so the next read carries on the sine without a jump.
                // For example, 4 stereo samples move it on by 2.
                frame += size / channels;
                return size;
            }
        });
    }

    /** Sends one reading to every listener of the phone's sensor of that type (as accelerometer). */
    static void sensor(String type, float... values) {
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The type is a Sensor constant name in any case, as "rotation_vector" for
        // TYPE_ROTATION_VECTOR. A name with no such constant fails in the reflection.
        Sensor sensor = manager.getDefaultSensor(ReflectionHelpers.getStaticField(Sensor.class, "TYPE_" + type.toUpperCase(Locale.ROOT)));
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(values).setTimestamp(SystemClock.elapsedRealtimeNanos()).build(), sensor);
    }

    /** Switches the location setting and its providers. */
    static void location(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(on);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
    }

    /** Puts the phone on a network of that transport (wifi, cellular), or on none. */
    static void network(String transport) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // "none" leaves the capabilities with no transport at all.
        if (!transport.equals("none")) {
            shadowOf(capabilities).addTransportType(ReflectionHelpers.getStaticField(NetworkCapabilities.class,
                    "TRANSPORT_" + transport.toUpperCase(Locale.ROOT)));
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** A GPS fix for the app's location listeners and requests. */
    static void fix(double latitude, double longitude, float speed, float bearing) {
        Location fix = SensorToolsTest.fix(latitude, longitude, speed, bearing);
        // Stamped with the current elapsed time so the fix reads as fresh.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** What the geocoder answers next: LINE[;LOCALITY[;COUNTRY_CODE]]. */
    static void address(String text) {
        String[] parts = text.split(";");
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, parts[0]);
        address.setLocality(parts.length > 1 ? parts[1] : null);
        address.setCountryCode(parts.length > 2 ? parts[2] : null);
        // The country name is the code's display name in the default locale.
        address.setCountryName(parts.length > 2 ? new Locale("", parts[2]).getDisplayCountry() : null);
        SensorToolsTest.FixedGeocoder.addresses = Collections.singletonList(address);
    }

    /** The level the microphone hears, also as MediaRecorder's peak amplitude. */
    static void mic(int level) {
        micLevel = level;
        SoundToolsTest.ShadowMicRecorder.amplitude = level;
    }

    /** Prints what the phone did since the last call: sounds, speech and the clipboard. */
    static void report() {
        synchronized (sounds) {
            for (Sound sound : sounds.values()) {
                if (sound.peak > 0) {
                    // The pitch from the sign changes between the first and the last one.
                    double pitch = (sound.crossings - 1) / 2.0 * sound.rate / Math.max(1, sound.lastCrossing - sound.firstCrossing);
                    // At 48000 Hz a 440 Hz tone changes sign about every 54.5 frames. n crossings
                    // then span (n - 1) × 54.5 frames, and the pitch comes to (n - 1) / 2 × 48000
                    // / ((n - 1) × 54.5) ≈ 440 Hz. Max(1, …) keeps a single crossing from dividing
                    // by zero. The seconds are audible frames over the rate.
                    System.out.printf(Locale.ROOT, "sound: %.2f s, %.0f Hz, peak %d%n", (double) sound.frames / sound.rate, pitch, sound.peak);
                }
            }
            // Each report covers only what was written since the last one.
            sounds.clear();
        }
        android.speech.tts.TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // A new engine starts its own spoken list, so it is read again from the beginning.
        if (engine != speaker) {
            speaker = engine;
            spokenSeen = 0;
        }
        if (engine != null) {
            List<String> spoken = shadowOf(engine).getSpokenTextList();
            spoken.subList(spokenSeen, spoken.size()).forEach(text -> System.out.println("spoken: " + text));
            spokenSeen = spoken.size();
        }
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        String clip = clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).coerceToText(RuntimeEnvironment.getApplication())) : null;
        // Prints a clip only when it differs from the last one seen. clipShown goes back to null
        // when the clipboard is empty, so the same text copied again after that prints again.
        if (clip != null && !clip.equals(clipShown)) {
            System.out.println("clipboard: " + clip);
        }
        clipShown = clip;
    }

    /**
     * One sound as the speaker played it: frames written and audible, sign changes of the first
     * channel (how many, the frames of the first and last) and peak.
     */
    private static final class Sound {
        int rate;
        long written;
        long frames;
        long crossings;
        long firstCrossing;
        long lastCrossing;
        int peak;
        short last;
    }

    /** The speaker hears 16-bit samples; a write takes as long as it sounds, as a real track's does. */
    private static void hear(AudioTrack track, short[] samples, int offset, int size) {
        int channels = Math.max(1, track.getChannelCount());
        synchronized (sounds) {
            Sound sound = sounds.computeIfAbsent(track, t -> new Sound());
            sound.rate = track.getSampleRate();
            // Steps a whole frame at a time, so only the first channel is measured.
            for (int i = offset; i < offset + size; i += channels) {
                short sample = samples[i];
                sound.peak = Math.max(sound.peak, Math.abs(sample));
                // Silent samples neither count as audible frames nor end a half-wave. A crossing
                // needs two non-zero samples of opposite sign.
                if (sample != 0) {
                    sound.frames++;
                    if (sound.last != 0 && (sample > 0) != (sound.last > 0)) {
                        // The post-increment makes this true only for the first crossing, which
                        // fixes its frame. Later crossings move only lastCrossing.
                        sound.firstCrossing = sound.crossings++ == 0 ? sound.written : sound.firstCrossing;
                        sound.lastCrossing = sound.written;
                    }
                    sound.last = sample;
                }
                sound.written++;
            }
        }
        // Only writers off the main looper's thread are held. A write from the main thread returns
        // at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // size counts samples across all channels. For example, 9600 stereo samples at
                // 48000 Hz hold the writer for 100 ms.
                Thread.sleep(size * 1000L / channels / Math.max(1, track.getSampleRate()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The phone's speaker: output at 48000 Hz, and what is written to a track is heard. */
    @Implements(AudioTrack.class)
    public static class Speaker extends SoundToolsTest.ShadowSpeakerTrack {
        @RealObject
        private AudioTrack track;

        @Override
        @Implementation
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            // Reads the bytes as little-endian 16-bit samples. An odd trailing byte is left out of
            // what is heard.
            short[] samples = new short[size / 2];
            ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            hear(track, samples, 0, samples.length);
            // The count written is still super's answer.
            return super.native_write_byte(data, offset, size, format, blocking);
        }

        @Implementation
        protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
            hear(track, data, offset, size);
            // Reports every sample as written.
            return size;
        }
    }

    /**
     * The phone's media recorder: its peak amplitude is what the microphone hears, and what it
     * records is written to its output file, 16-bit samples at 8000 Hz for the time recorded.
     */
    @Implements(MediaRecorder.class)
    public static class Recorder extends SoundToolsTest.ShadowMicRecorder {
        @RealObject
        private MediaRecorder recorder;
        /**
         * -1 means not recording.
         */
        private long started = -1;

        @Override
        @Implementation
        protected void start() {
            super.start();
            started = SystemClock.uptimeMillis();
        }

        @Override
        @Implementation
        protected void stop() {
            super.stop();
            long millis = SystemClock.uptimeMillis() - started;
            // A stop without a start writes no file.
            if (started < 0) {
                return;
            }
            // Reset so a second stop writes nothing.
            started = -1;
            File file = ReflectionHelpers.getField(recorder, "mFile");
            // The output goes to a file descriptor if one was given, else the recorder's file,
            // else the output path.
            try (OutputStream out = getOutputFileDescriptor() != null ? new FileOutputStream(getOutputFileDescriptor())
                    : new FileOutputStream(file != null ? file : new File(getOutputPath()))) {
                // 8000 samples a second at 2 bytes each is 16 bytes a millisecond. For example,
                // 500 ms gives 8000 bytes, or 4000 samples.
                ByteBuffer samples = ByteBuffer.allocate((int) (millis * 16)).order(ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; samples.hasRemaining(); i++) {
                    samples.putShort((short) Math.round(micLevel * Math.sin(2 * Math.PI * 440 * i / 8000)));
                }
                out.write(samples.array());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Robolectric's media player, whose looping sound posts its restart twice on each loop (so the
     * events double each time round); here one restart stays pending.
     */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Override
        public void doStart() {
            if (isLooping()) {
                Handler handler = ReflectionHelpers.getField(this, "handler");
                // Drops the restart left pending from the last loop before super posts its own.
                handler.removeMessages(1);
            }
            super.doStart();
        }
    }

    /** The open screen's camera image analyzer gets the picture as one frame. */
    static void frame(android.app.Activity screen, File picture) throws IllegalAccessException {
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(picture.getPath());
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + picture);
        }
        // Walks up the class chain and reads private fields too. The first analyzer found takes
        // the frame.
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(screen);
                if (value instanceof androidx.camera.core.ImageAnalysis.Analyzer) {
                    ((androidx.camera.core.ImageAnalysis.Analyzer) value).analyze(
                            new CameraToolsTest.BitmapFrame(bitmap, android.graphics.ImageFormat.JPEG));
                    return;
                }
            }
        }
        throw new IllegalStateException("no camera image analyzer on this screen");
    }

    /** The recognizer's answer to a speech request: the words heard. */
    static Intent heard(String words) {
        // putStringArrayListExtra takes an ArrayList, hence the copy of the singleton list.
        return new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList(words)));
    }
}
