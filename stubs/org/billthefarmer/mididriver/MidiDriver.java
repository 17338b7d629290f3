/*
 * Stand-in for org.billthefarmer.mididriver.MidiDriver (the native Sonivox MIDI synthesizer
 * library), which no registry here serves: only the members the app calls (getInstance, start,
 * stop, write). Note-on and note-off messages are played by a small sine synthesizer on an
 * AudioTrack; other messages are ignored.
 */
package org.billthefarmer.mididriver;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.List;

public class MidiDriver {
    private static final int SAMPLE_RATE = 22050;
    private static final int FRAMES = 512;
    private static MidiDriver instance;

    private final List<Voice> voices = new ArrayList<>();
    private AudioTrack track;
    private Thread thread;
    private volatile boolean running;

    public static synchronized MidiDriver getInstance() {
        if (instance == null) {
            instance = new MidiDriver();
        }
        return instance;
    }

    /** Starts the synthesizer thread; a running driver is left as it is. */
    public synchronized void start() {
        if (this.running) {
            return;
        }
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        this.track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAMES * 2), AudioTrack.MODE_STREAM);
        this.track.play();
        this.running = true;
        this.thread = new Thread(this::render, "MidiDriver");
        this.thread.start();
    }

    /** Stops the synthesizer and silences every note. */
    public synchronized void stop() {
        this.running = false;
        if (this.thread != null) {
            try {
                this.thread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            this.thread = null;
        }
        if (this.track != null) {
            this.track.stop();
            this.track.release();
            this.track = null;
        }
        synchronized (this.voices) {
            this.voices.clear();
        }
    }

    /**
     * Sends MIDI messages: 0x9n note-on (velocity 0 means off) and 0x8n note-off. Returns false
     * for a message too short to read.
     */
    public boolean write(byte[] message) {
        if (message == null || message.length < 3) {
            return false;
        }
        int status = message[0] & 0xf0;
        int note = message[1] & 0x7f;
        int velocity = message[2] & 0x7f;
        synchronized (this.voices) {
            if (status == 0x90 && velocity > 0) {
                this.voices.add(new Voice(note, velocity));
            } else if (status == 0x80 || status == 0x90) {
                for (Voice voice : this.voices) {
                    if (voice.note == note) {
                        voice.released = true;
                    }
                }
            }
        }
        return true;
    }

    private void render() {
        short[] buffer = new short[FRAMES];
        while (this.running) {
            synchronized (this.voices) {
                for (int i = 0; i < FRAMES; i++) {
                    double sample = 0;
                    for (Voice voice : this.voices) {
                        sample += voice.next();
                    }
                    buffer[i] = (short) Math.max(-32767, Math.min(32767, sample * 8000));
                }
                this.voices.removeIf(voice -> voice.level < 0.001);
            }
            AudioTrack current = this.track;
            if (current == null || current.write(buffer, 0, FRAMES) <= 0) {
                try {
                    Thread.sleep(FRAMES * 1000L / SAMPLE_RATE);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** One sounding note: a sine wave that decays slowly while held and quickly once released. */
    private static final class Voice {
        final int note;
        final double step;
        double phase;
        double level;
        boolean released;

        Voice(int note, int velocity) {
            this.note = note;
            this.step = 2 * Math.PI * 440.0 * Math.pow(2, (note - 69) / 12.0) / SAMPLE_RATE;
            this.level = velocity / 127.0;
        }

        double next() {
            double value = Math.sin(this.phase) * this.level;
            this.phase += this.step;
            this.level *= this.released ? 0.999 : 0.99995;
            return value;
        }
    }
}
