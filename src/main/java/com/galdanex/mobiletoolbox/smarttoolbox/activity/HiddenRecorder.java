package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.Toast;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.core.content.ContextCompat;

import app.listeners.DialogDismissListener;
import app.listeners.FocusTouchListener;
import app.listeners.HiddenRecorderClickListener;
import app.listeners.RecorderDialogListener;
import app.listeners.ZoomGestureListener;
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.MakeItService;
import com.google.common.util.concurrent.ListenableFuture;
import databinding.ImageToVideoBinding;
import tasks.TaskRunnable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

/**
 * Camera recorder screen: records video and takes photos with a live preview, or, while the preview
 * is paused, records in the background through MakeItService.
 */
public final class HiddenRecorder extends AppCompatActivity {
    public ImageToVideoBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskRunnable timerTask = new TaskRunnable(10, this);
    /** The preview is hidden; the record button then works through the background service. */
    public boolean isPaused;
    /** A background recording is running in MakeItService. */
    public boolean isRecording;
    /** An in-screen recording is running. */
    public boolean isRecordingInScreen;
    public MakeItService makeItService;
    /** The in-screen recording, while one runs. */
    public Recording activeRecording;
    public VideoCapture<Recorder> videoCapture;
    public Camera camera;
    public ImageCapture imageCapture;
    /** CameraSelector.LENS_FACING_FRONT (0) or LENS_FACING_BACK (1). */
    public int lensFacing = CameraSelector.LENS_FACING_BACK;
    /** Aspect choice: 1 is 16:9, 0 is 4:3. */
    public int aspectChoice = 1;

    /**
     * Connection to the background recorder; it holds the service and runs the timer while bound.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            makeItService = ((MakeItService.LocalBinder) service).getService();
            makeItService.listener = HiddenRecorder.this::onBackgroundRecordingStopped;
            isRecording = true;
            startTimer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            makeItService = null;
        }
    };

    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    public final ImageToVideoBinding getBinding() {
        ImageToVideoBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ImageToVideoBinding.inflate(getLayoutInflater());
        setContentView(getBinding().root);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);

        getBinding().toolbar.setNavigationOnClickListener(new HiddenRecorderClickListener(this, 0));
        getBinding().recordButton.setOnClickListener(new HiddenRecorderClickListener(this, 1));
        getBinding().switchButton.setOnClickListener(new HiddenRecorderClickListener(this, 2));
        getBinding().flashButton.setOnClickListener(new HiddenRecorderClickListener(this, 3));
        getBinding().galleryButton.setOnClickListener(new HiddenRecorderClickListener(this, 4));
        getBinding().aspectRatioTxt.setOnClickListener(new HiddenRecorderClickListener(this, 5));
        getBinding().captureButton.setOnClickListener(new HiddenRecorderClickListener(this, 6));
        getBinding().pauseButton.setOnClickListener(new HiddenRecorderClickListener(this, 7));
        ScaleGestureDetector zoomDetector = new ScaleGestureDetector(this, new ZoomGestureListener(this, 0));
        getBinding().previewView.setOnTouchListener(new FocusTouchListener(zoomDetector, this));

        if (hasPermission(Manifest.permission.CAMERA)) {
            startCamera();
        } else {
            askPermissions();
        }
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the camera and microphone permissions.
     */
    public final void askPermissions() {
        permissionLauncher.launch(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    private void onPermissionsResult(Map<String, Boolean> result) {
        if (hasPermission(Manifest.permission.CAMERA)) {
            startCamera();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("Camera permission is needed to record videos")
                .setCancelable(false)
                .setPositiveButton("Allow", new RecorderDialogListener(this, 0))
                .setNegativeButton("No", new DialogDismissListener(2))
                .show();
    }

    /**
     * Binds the preview, photo and video use cases for the chosen lens and aspect ratio.
     */
    public final void startCamera() {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                int aspectRatio = aspectChoice == 1 ? AspectRatio.RATIO_16_9 : AspectRatio.RATIO_4_3;
                Preview previewCase = new Preview.Builder().setTargetAspectRatio(aspectRatio).build();
                previewCase.setSurfaceProvider(getBinding().previewView.getSurfaceProvider());
                imageCapture = new ImageCapture.Builder().setTargetAspectRatio(aspectRatio).build();
                videoCapture = VideoCapture.withOutput(new Recorder.Builder().build());
                CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                provider.unbindAll();
                camera = provider.bindToLifecycle(this, selector, previewCase, imageCapture, videoCapture);
            } catch (Exception e) {
                Log.e("HiddenRecorder", "Camera could not start", e);
                Toast.makeText(this, "Camera is not available", Toast.LENGTH_SHORT).show();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Shows the recording time, counted from now and refreshed every second.
     */
    public final void startTimer() {
        getBinding().chronometer.setBase(SystemClock.elapsedRealtime());
        getBinding().chronometer.setVisibility(View.VISIBLE);
        handler.removeCallbacks(timerTask);
        handler.post(timerTask);
    }

    public final void stopTimer() {
        handler.removeCallbacks(timerTask);
        getBinding().chronometer.setVisibility(View.GONE);
    }

    private void onBackgroundRecordingStopped() {
        isRecording = false;
        stopTimer();
        unbindService(serviceConnection);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacks(timerTask);
        if (activeRecording != null) {
            activeRecording.close();
            activeRecording = null;
        }
        super.onDestroy();
    }
}
