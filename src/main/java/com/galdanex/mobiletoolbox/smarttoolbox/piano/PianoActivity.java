package com.galdanex.mobiletoolbox.smarttoolbox.piano;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.SeekBarListener;
import listener.TouchEventListener;

import org.billthefarmer.mididriver.MidiDriver;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * Piano screen: a scrollable keyboard whose key presses are played by the MIDI driver, and a bar
 * that zooms the keyboard.
 */
public final class PianoActivity extends AppCompatActivity implements TouchEventListener {
    /** Zoom bar position for a scale of 1.0. */
    public static final int DEFAULT_ZOOM = 50;

    public MidiDriver midiDriver;
    public PianoView pianoView;

    public final MidiDriver getMidiDriver() {
        return this.midiDriver;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piano);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        this.midiDriver = MidiDriver.getInstance();
        this.pianoView = findViewById(R.id.pianoView);
        this.pianoView.setTouchEventListener(this);
        SeekBar zoomBar = findViewById(R.id.zoomSeekBar);
        zoomBar.setProgress(DEFAULT_ZOOM);
        // Kind 3 is the keyboard zoom: progress 0 to 100 gives a scale of 0.5 to 2.0.
        zoomBar.setOnSeekBarChangeListener(new SeekBarListener(this.pianoView, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.midiDriver.start();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.midiDriver.stop();
    }
}
