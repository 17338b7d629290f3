package com.galdanex.mobiletoolbox.smarttoolbox.metronome;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.SeekBarListener;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * Metronome: ticks with a short beep and a flash at the chosen beats per minute. The tempo bar
 * shows its value while dragging and applies it on release.
 */
public final class Metronome extends AppCompatActivity {
    public static final int DEFAULT_BPM = 100;
    /** Length of the flash and of the beep on each beat, in milliseconds. */
    public static final int BEAT_LENGTH = 80;

    public int bpm = DEFAULT_BPM;
    public TextView bpmText;
    public View beatView;
    public Button startButton;
    public boolean playing;
    public ToneGenerator toneGenerator;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Plays one beat and schedules the next one for the current tempo. */
    public final Runnable beat = new Runnable() {
        @Override
        public void run() {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEAT_LENGTH);
            beatView.setAlpha(1.0f);
            handler.postDelayed(dim, BEAT_LENGTH);
            handler.postDelayed(this, interval());
        }
    };

    public final Runnable dim = new Runnable() {
        @Override
        public void run() {
            beatView.setAlpha(0.2f);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metronome);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        this.bpmText = findViewById(R.id.bpmText);
        this.beatView = findViewById(R.id.beatView);
        this.startButton = findViewById(R.id.metronomeStartButton);
        SeekBar tempoBar = findViewById(R.id.bpmSeekBar);
        this.toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        tempoBar.setProgress(this.bpm);
        this.bpmText.setText("" + this.bpm);
        this.beatView.setAlpha(0.2f);
        tempoBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        this.startButton.setOnClickListener(v -> {
            if (this.playing) {
                stopBeats();
            } else {
                startBeats();
            }
        });
    }

    /** Milliseconds between beats; a tempo below 1 ticks once a minute. */
    public final long interval() {
        return 60000L / Math.max(this.bpm, 1);
    }

    public final void startBeats() {
        this.playing = true;
        this.startButton.setText("Stop");
        this.handler.post(this.beat);
    }

    public final void stopBeats() {
        this.playing = false;
        this.startButton.setText("Start");
        this.handler.removeCallbacks(this.beat);
        this.handler.removeCallbacks(this.dim);
        this.beatView.setAlpha(0.2f);
    }

    /** Applies bpm: a running metronome restarts its beats at the new tempo. */
    public final void updateTempo() {
        this.bpmText.setText("" + this.bpm);
        if (this.playing) {
            this.handler.removeCallbacks(this.beat);
            this.handler.postDelayed(this.beat, interval());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.playing) {
            stopBeats();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.toneGenerator.release();
    }
}
