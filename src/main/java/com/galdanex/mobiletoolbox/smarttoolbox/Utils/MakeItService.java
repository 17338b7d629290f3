package com.galdanex.mobiletoolbox.smarttoolbox.Utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records camera video in the background, also while the app is closed. It starts recording when
 * bound with the extra "Command" = "Start", and stops when its client unbinds (after clearing
 * {@link #listener}) or from the "Stop" action of its notification.
 */
public final class MakeItService extends Service implements LifecycleOwner {
    public static final String ACTION_STOP = "stop";
    private static final String CHANNEL_ID = "background_recorder";
    private static final int NOTIFICATION_ID = 8;

    /**
     * Told when the recording is stopped from the notification.
     */
    public interface RecordingListener {
        void onRecordingStopped();
    }

    /**
     * Gives the bound screen the service itself.
     */
    public final class LocalBinder extends Binder {
        public MakeItService getService() {
            return MakeItService.this;
        }
    }

    public RecordingListener listener;
    public Camera camera;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final IBinder binder = new LocalBinder();
    private Recording recording;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if ("Start".equals(intent.getStringExtra("Command"))) {
            startRecording();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // A client that ends the recording clears the listener first; a screen that is merely
        // closed leaves it set, and the recording goes on until stopped from the notification.
        if (listener == null) {
            stopRecording();
        } else {
            listener = null;
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_STOP.equals(intent.getAction())) {
            RecordingListener current = listener;
            stopRecording();
            if (current != null) {
                current.onRecordingStopped();
            }
        }
        return START_NOT_STICKY;
    }

    private void startRecording() {
        // Started as well as bound, so the recording outlives the screen.
        startService(new Intent(this, MakeItService.class));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(NOTIFICATION_ID, buildNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
        } else {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(this);
        future.addListener(() -> {
            try {
                ProcessCameraProvider provider = future.get();
                Recorder recorder = new Recorder.Builder().build();
                VideoCapture<Recorder> videoCapture = VideoCapture.withOutput(recorder);
                camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, videoCapture);
                String fileName = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date()) + ".mp4";
                File file = new File(getFilesDir(), fileName);
                PendingRecording pending = recorder.prepareRecording(this, new FileOutputOptions.Builder(file).build());
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    pending.withAudioEnabled();
                }
                recording = pending.start(ContextCompat.getMainExecutor(this), event -> {
                    if (event instanceof VideoRecordEvent.Finalize && !((VideoRecordEvent.Finalize) event).hasError()) {
                        Toast.makeText(this, "Video Saved", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                Log.e("MakeItService", "Background recording could not start", e);
                stopRecording();
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void stopRecording() {
        if (recording != null) {
            recording.close();
            recording = null;
        }
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
        }
        stopForeground(STOP_FOREGROUND_REMOVE);
        stopSelf();
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Hidden Recorder", NotificationManager.IMPORTANCE_LOW));
        PendingIntent stop = PendingIntent.getService(this, 0,
                new Intent(this, MakeItService.class).setAction(ACTION_STOP), PendingIntent.FLAG_IMMUTABLE);
        return new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle("Hidden Recorder")
                .setContentText("Recording video in the background")
                .setSmallIcon(android.R.drawable.presence_video_online)
                .setOngoing(true)
                .addAction(new Notification.Action.Builder(null, "Stop", stop).build())
                .build();
    }

    @Override
    public void onDestroy() {
        if (recording != null) {
            recording.close();
            recording = null;
        }
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }
}
