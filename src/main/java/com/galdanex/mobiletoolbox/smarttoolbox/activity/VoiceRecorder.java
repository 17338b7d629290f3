/*
 * Runs a voice recording screen. onCreate finds an audio visualizer, three image views, a controls
 * layout, a chronometer and a toolbar, stores them in a VoiceRecorderBinding, and wires the
 * clicks. The start button's SwitchClickListener carries an ActivityBrightnessBinding and the
 * RECORD_AUDIO permission. startRecording swaps the start and pause buttons, restarts the
 * chronometer from zero, and posts updateRunnable to a main-looper Handler. While recording is
 * true, onPause and onDestroy both remove pending updates, stop and release recorder, clear the
 * flag, and show a saved message; onPause also resets the timer and the buttons.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.animation.ActivityBrightnessBinding;

import tasks.TaskRunnable;

import app.listeners.SwitchClickListener;
import app.listeners.VoiceRecorderClickListener;

import databinding.VoiceRecorderBinding;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import viewsupport.ViewVisibility;
import com.galdanex.mobiletoolbox.smarttoolbox.views.AudioVisualizerView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceRecorder extends AppCompatActivity {


    /**
     * Set in onCreate. Read it through getBinding, which throws a named exception before then.
     */
    public VoiceRecorderBinding binding;
    /**
     * Bound to the main looper, so updateRunnable always runs on the thread that owns the views.
     */
    public final Handler handler;
    /**
     * post and removeCallbacks share this one instance, so a removal cancels exactly the updates
     * that were queued.
     */
    public final TaskRunnable updateRunnable;
    /**
     * onPause and onDestroy stop and release recorder only while this is true, and they set it
     * back to false afterwards.
     */
    public boolean recording;
    public MediaRecorder recorder;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Returns the stored binding. Before onCreate assigns it, Intrinsics throws Kotlin's
     * UninitializedPropertyAccessException naming binding.
     */
    public final VoiceRecorderBinding getBinding() {
        VoiceRecorderBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    // Swaps the start button for the pause button, restarts the timer and begins periodic updates.
    public final void startRecording() {

        ImageView startMic = (ImageView)this.getBinding().startMic;
        // Throws with the name startMic if the binding holds null for that view.
        Intrinsics.checkNotNullExpressionValue(startMic, "startMic");
        ViewVisibility.hide(startMic);
        ImageView pauseMic = (ImageView)this.getBinding().pauseMic;
        Intrinsics.checkNotNullExpressionValue(pauseMic, "pauseMic");
        ViewVisibility.show(pauseMic);


        ((Chronometer)this.getBinding().chronometer).setBase(SystemClock.elapsedRealtime());
        ((Chronometer)this.getBinding().chronometer).start();
        // post queues the first update on the main looper rather than running it inline.
        this.handler.post(this.updateRunnable);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558485, null, false);
        // missingId is set before each lookup, so the exception at the end names the first missing
        // view.
        int missingId = 2131361922;
        AudioVisualizerView visualizer = (AudioVisualizerView)ViewBindings.findChildViewById(view, 2131361922);
        if (visualizer != null) {


            missingId = 2131362252;
            ImageView iconButton = (ImageView)ViewBindings.findChildViewById(view, 2131362252);
            if (iconButton != null) {


                missingId = 2131362279;
                LinearLayout controls = (LinearLayout)ViewBindings.findChildViewById(view, 2131362279);
                if (controls != null) {

                    missingId = 2131362462;
                    ImageView pauseMic = (ImageView)ViewBindings.findChildViewById(view, 2131362462);
                    if (pauseMic != null) {


                        missingId = 2131362504;
                        Chronometer chronometer = (Chronometer)ViewBindings.findChildViewById(view, 2131362504);
                        if (chronometer != null) {


                            missingId = 2131362617;
                            ImageView startMic = (ImageView)ViewBindings.findChildViewById(view, 2131362617);
                            if (startMic != null) {


                                missingId = 2131362754;
                                Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                                if (toolbar != null) {

                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be that type.
                                    this.binding = new VoiceRecorderBinding((ConstraintLayout)view, visualizer, iconButton, pauseMic, chronometer, startMic, toolbar);
                                    this.setContentView((ConstraintLayout)this.getBinding().root);
                                    // Clearing translucency, drawing bar backgrounds, laying out
                                    // fullscreen and making both bars transparent let the content
                                    // draw behind the system bars.
                                    Window window = this.getWindow();
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                    window.setStatusBarColor(Color.TRANSPARENT);
                                    window.setNavigationBarColor(Color.TRANSPARENT);
                                    // The three VoiceRecorderClickListener instances differ only
                                    // by their integer: 0 for toolbar navigation, 1 for pause and
                                    // 2 for the icon button.
                                    this.getBinding().toolbar.setNavigationOnClickListener(new VoiceRecorderClickListener(this, 0));
                                    ActivityBrightnessBinding permissionHelper = new ActivityBrightnessBinding(this);
                                    // The permission list is passed, together with the helper,
                                    // only to the start button's listener.
                                    String[] permissions = new String[]{"android.permission.RECORD_AUDIO"};
                                    this.getBinding().startMic.setOnClickListener(new SwitchClickListener(2, this, permissionHelper, permissions));
                                    this.getBinding().pauseMic.setOnClickListener(new VoiceRecorderClickListener(this, 1));
                                    this.getBinding().iconButton.setOnClickListener(new VoiceRecorderClickListener(this, 2));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // A required child view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.recording) {
            // Updates are removed first, so no further update runs after the recorder stops.
            this.handler.removeCallbacks(this.updateRunnable);
            MediaRecorder current = this.recorder;
            Intrinsics.checkNotNull(current);
            // stop comes before release. After release the recorder is not touched again, because
            // recording becomes false.
            current.stop();
            current = this.recorder;
            Intrinsics.checkNotNull(current);
            current.release();
            this.recording =  false;

            // The toast appears only when a recording was actually running.
            String message = "Recording Saved";
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (this.recording) {
            this.handler.removeCallbacks(this.updateRunnable);
            MediaRecorder current = this.recorder;
            Intrinsics.checkNotNull(current);
            // As in onDestroy, the recorder is stopped before it is released.
            current.stop();
            current = this.recorder;
            Intrinsics.checkNotNull(current);
            current.release();
            // Clearing the flag means a later onDestroy, after this onPause, does not stop the
            // already released recorder a second time.
            this.recording =  false;
            // The screen shows the recording ended: the timer stops and Record is offered again.
            ((Chronometer)this.getBinding().chronometer).stop();
            ViewVisibility.show((ImageView)this.getBinding().startMic);
            ViewVisibility.hide((ImageView)this.getBinding().pauseMic);

            String message = "Recording Saved";
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    public VoiceRecorder() {
        // Created here rather than in onCreate, so the field can be final and is ready before any
        // callback.
        this.handler = new Handler(Looper.getMainLooper());
        // The runnable receives this activity when it is built, and the same instance is used for
        // every post and removal.
        this.updateRunnable = new TaskRunnable(13, this);
    }
}
