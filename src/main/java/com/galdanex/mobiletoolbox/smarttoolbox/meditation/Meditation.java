package com.galdanex.mobiletoolbox.smarttoolbox.meditation;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityMeditationBinding;
import meditation.ui.MeditationButtonListener;
import meditation.ui.MeditationHost;
import meditation.ui.PhaseAnimationListener;
import meditation.ui.PhaseAnimationRunnable;
import preferences.PreferenceHelper;

/**
 * Breathing exercise: the inner circle grows while inhaling and shrinks while exhaling, with an
 * optional hold in between. The end of each animation posts the next phase on the handler, so the
 * loop runs until the screen is destroyed. Durations and the background come from the settings
 * dialog.
 */
public final class Meditation extends AppCompatActivity implements MeditationHost {
    /** Default length of each phase in milliseconds, as the settings dialog assumes. */
    public static final int DEFAULT_DURATION = 6000;
    /** Background used until a preset is chosen. */
    public static final int DEFAULT_BACKGROUND = 2131230861;

    public ActivityMeditationBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int holdDuration;
    /** Pause between inhale and exhale when no hold is set. */
    public int transitionDelay = 1000;
    public final String inhaleLabel = "Inhale";
    public final String holdLabel = "Hold";
    public final String exhaleLabel = "Exhale";
    public Animation animationInhaleText;
    public Animation animationInhaleInnerCircle;
    public Animation animationExhaleText;
    public Animation animationExhaleInnerCircle;

    public final ActivityMeditationBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityMeditationBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        this.binding.toolbar.setNavigationOnClickListener(new MeditationButtonListener(this, 0));
        this.binding.settingsButton.setOnClickListener(new MeditationButtonListener(this, 1));

        int background = PreferenceHelper.getInt("selectedPreset", -1);
        this.binding.backgroundView.setBackgroundResource(background != -1 ? background : DEFAULT_BACKGROUND);

        this.animationInhaleText = scale(1.0f, 1.3f);
        this.animationInhaleInnerCircle = scale(1.0f, 2.0f);
        this.animationExhaleText = scale(1.3f, 1.0f);
        this.animationExhaleInnerCircle = scale(2.0f, 1.0f);
        // The circle's animations drive the loop: inhale end (1) leads to hold and exhale, exhale
        // end (0) to hold and inhale.
        this.animationInhaleInnerCircle.setAnimationListener(new PhaseAnimationListener(this, 1));
        this.animationExhaleInnerCircle.setAnimationListener(new PhaseAnimationListener(this, 0));

        setInhaleDuration(PreferenceHelper.getInt("selectedInhaleDuration", DEFAULT_DURATION));
        setExhaleDuration(PreferenceHelper.getInt("selectedExhaleDuration", DEFAULT_DURATION));
        this.holdDuration = PreferenceHelper.getInt("selectedHoldDuration", DEFAULT_DURATION);

        this.binding.breathText.setText(this.inhaleLabel);
        this.handler.post(new PhaseAnimationRunnable(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the loop: no phase is pending and the running animations end without a listener.
        this.handler.removeCallbacksAndMessages(null);
        this.animationInhaleInnerCircle.setAnimationListener(null);
        this.animationExhaleInnerCircle.setAnimationListener(null);
        this.binding.innerCircle.clearAnimation();
        this.binding.breathText.clearAnimation();
    }

    /** Sets the inhale length in milliseconds; it applies from the next inhale. */
    public final void setInhaleDuration(int duration) {
        this.animationInhaleText.setDuration(duration);
        this.animationInhaleInnerCircle.setDuration(duration);
    }

    /** Sets the exhale length in milliseconds; it applies from the next exhale. */
    public final void setExhaleDuration(int duration) {
        this.animationExhaleText.setDuration(duration);
        this.animationExhaleInnerCircle.setDuration(duration);
    }

    /** A scale about the view's centre that keeps its end size until the next phase starts. */
    private static Animation scale(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        return animation;
    }
}
