package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import app.listeners.NavigationClickListener;

/**
 * Bubble level screen; the level itself is the portraitView in its layout.
 */
public final class Leveler extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leveler);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(10, this));
    }
}
