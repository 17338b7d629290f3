package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import app.listeners.DispatchingClickListener;
import app.listeners.MorseAlarmClickListener;
import app.listeners.MorseCodeClickListener;
import prefs.PrefHelper;

/**
 * Morse translator: encodes the typed text to Morse or decodes Morse (codes separated by spaces)
 * back to text, clears both boxes, and opens the torch Morse flasher.
 */
public final class MorseCode extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    public Views binding;

    /** The views of this screen. */
    public static final class Views {
        public final View root;
        public final Toolbar toolbar;
        public final EditText inputText;
        public final EditText outputText;
        public final Button encodeButton;
        public final Button decodeButton;
        public final Button clearButton;
        public final Button flashButton;

        Views(View root) {
            this.root = root;
            this.toolbar = root.findViewById(R.id.toolbar);
            this.inputText = root.findViewById(R.id.morse_input);
            this.outputText = root.findViewById(R.id.morse_output);
            this.encodeButton = root.findViewById(R.id.morse_encode);
            this.decodeButton = root.findViewById(R.id.morse_decode);
            this.clearButton = root.findViewById(R.id.morse_clear);
            this.flashButton = root.findViewById(R.id.morse_flash);
        }
    }

    public Views getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Views(getLayoutInflater().inflate(R.layout.activity_morse_code, null, false));
        setContentView(binding.root);
        binding.toolbar.setNavigationOnClickListener(new MorseCodeClickListener(this, 0));
        PrefHelper table = new PrefHelper(11);
        binding.encodeButton.setOnClickListener(new MorseAlarmClickListener(0, this, table.englishChars, table.morseCodes));
        binding.decodeButton.setOnClickListener(new MorseAlarmClickListener(1, this, table.morseCodes, table.englishChars));
        binding.clearButton.setOnClickListener(new DispatchingClickListener(0, this));
        binding.flashButton.setOnClickListener(new MorseCodeClickListener(this, 1));
    }
}
