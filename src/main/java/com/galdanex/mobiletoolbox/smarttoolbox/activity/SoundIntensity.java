/*
 * Runs a sound level screen. onCreate finds a spinner, an image, a Speedometer, an image button
 * and a toolbar, stores them in a ConvertBinding, and lets the content draw behind transparent
 * system bars. The spinner offers the values in decibelOptions. A click on the record button goes
 * to a ClickDispatcher, which also receives an ActivityBrightnessBinding built for this activity.
 * A Handler created in onCreate can run pollRunnable, and a SoundRecordingTask can be kept in
 * recordingTask. onPause and onDestroy both remove pending pollRunnable posts and, while recording
 * is true, stop polling and cancel that task.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.camera.ConvertBinding;

import app.animation.ActivityBrightnessBinding;

import tasks.TaskRunnable;

import app.listeners.ClickDispatcher;
import app.listeners.SoundIntensityClickListener;
import app.listeners.SoundRecordingTask;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.soundintensity.Speedometer;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SoundIntensity extends AppCompatActivity {
    

    public ConvertBinding binding;
    /**
     * These are the spinner's choices, in this order. The constructor fills the array before
     * onCreate reads it.
     */
    public final String[] decibelOptions;
    /**
     * Holds the single RECORD_AUDIO permission name.
     */
    public final String[] permissions;
    /**
     * Read through getRecordingTask, which throws if no task has been stored.
     */
    public SoundRecordingTask recordingTask;
    /**
     * Created in onCreate. onPause and onDestroy therefore depend on onCreate having finished, and
     * their checkNotNull throws if it has not.
     */
    public Handler handler;
    /**
     * One instance is created in the constructor. removeCallbacks must receive the same object
     * that was posted, so the field is final and never replaced.
     */
    public final TaskRunnable pollRunnable;
    /**
     * While true, onPause and onDestroy stop polling and cancel the stored task.
     */
    public boolean recording;
    public MediaRecorder recorder;
    public static final int DEFAULT_INDEX = 0;
    public int sampleIndex;

    public final ConvertBinding getBinding() {
        ConvertBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    /**
     * Works the same way as getBinding, but the exception names recordingTask.
     */
    public final SoundRecordingTask getRecordingTask() {
        SoundRecordingTask current = this.recordingTask;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recordingTask");
        }
        return current;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558440, null, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // missing view.
        int missingId = 2131362114;
        Spinner spinner = (Spinner)ViewBindings.findChildViewById(view, 2131362114);
        if (spinner != null) {


            missingId = 2131362264;
            ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131362264);
            if (icon != null) {


                missingId = 2131362598;
                Speedometer speedometer = (Speedometer)ViewBindings.findChildViewById(view, 2131362598);
                if (speedometer != null) {


                    missingId = 2131362615;
                    ImageButton actionButton = (ImageButton)ViewBindings.findChildViewById(view, 2131362615);
                    if (actionButton != null) {


                        missingId = 2131362754;
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                        if (toolbar != null) {

                            // The root is cast to LinearLayout, so the layout's root must be that
                            // type.
                            this.binding = new ConvertBinding((LinearLayout)view, spinner, speedometer, actionButton, toolbar, 3);
                            this.setContentView((LinearLayout)this.getBinding().root);
                            // Clearing translucency, drawing bar backgrounds, laying out
                            // fullscreen and making both bars transparent let the content draw
                            // behind the system bars.
                            Window window = this.getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            Toolbar boundToolbar = (Toolbar)this.getBinding().toolbar;
                            
                            // The two SoundIntensityClickListener instances differ only by their
                            // integer: 0 for the toolbar navigation icon and 1 for the icon inside
                            // the toolbar.
                            boundToolbar.setNavigationOnClickListener(new SoundIntensityClickListener(this, 0));
                            // This looks up the same ID as the ImageView checked above, but
                            // searches only inside the toolbar, so that view must sit within the
                            // toolbar.
                            View toolbarIcon = ((Toolbar)this.getBinding().toolbar).findViewById(2131362264);
                            toolbarIcon.setOnClickListener(new SoundIntensityClickListener(this, 1));
                            // The Handler is created here on the thread running onCreate, so the
                            // runnables it is given run on that thread's looper.
                            this.handler = new Handler();
                            ActivityBrightnessBinding permissionHelper = new ActivityBrightnessBinding(this);
                            // Each option must be a String.
                            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, decibelOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            ((Spinner)this.getBinding().spinner).setAdapter(adapter);
                            // The click dispatcher receives the helper built above, so the record
                            // action can reach both the activity and the helper.
                            this.getBinding().recordButton.setOnClickListener(new ClickDispatcher(this, 4, permissionHelper));


                            return;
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
        Handler current = this.handler;
        Intrinsics.checkNotNull(current);
        // Pending posts are removed before the task is stopped, so pollRunnable does not run again
        // once the activity is destroyed.
        current.removeCallbacks(this.pollRunnable);
        if (this.recording) {
            this.getRecordingTask().stopPolling();
            this.getRecordingTask().cancel(true);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        Handler current = this.handler;
        Intrinsics.checkNotNull(current);
        // This is the same teardown as in onDestroy. There is no onResume in this class, so
        // nothing here restarts polling when the screen comes back.
        current.removeCallbacks(this.pollRunnable);
        if (this.recording) {
            this.getRecordingTask().stopPolling();
            this.getRecordingTask().cancel(true);
        }

    }

    public SoundIntensity() {
        this.decibelOptions = new String[]{"5", "10", "15", "20"};
        this.permissions = new String[]{"android.permission.RECORD_AUDIO"};
        // pollRunnable is created once and receives this activity; the same object is later used
        // for removals.
        this.pollRunnable = new TaskRunnable(12, this);
    }
}
