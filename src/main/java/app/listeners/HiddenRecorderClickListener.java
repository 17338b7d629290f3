package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.camera.BrightnessValueListener;
import app.camera.CounterFinishTask;
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.MakeItService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;

import databinding.ImageToVideoBinding;
import video.VideoRecordListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One click handler shared by the recorder screen's buttons. The action value picks the behaviour,
 * and any value above 6 falls through to the pause toggle.
 */
public final class HiddenRecorderClickListener implements View.OnClickListener {

    public final int action;
    public final HiddenRecorder recorder;

    public HiddenRecorderClickListener(HiddenRecorder hiddenRecorder, int action) {
        this.action = action;
        this.recorder = hiddenRecorder;
    }

    @Override
    public final void onClick(View view) {
        HiddenRecorder recorder = this.recorder;
        switch (this.action) {
            case 0: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                recorder.finish();
                return;
            }
            case 1: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // While paused, this button toggles background recording instead of starting or
                // stopping an in-screen recording.
                if (recorder.isPaused) {
                    if (recorder.isRecording) {
                        MakeItService makeItService = recorder.makeItService;
                        if (makeItService != null) {
                            // The listener is cleared before unbinding so the service stops
                            // calling back into this activity.
                            makeItService.listener = null;
                        }
                        recorder.unbindService(recorder.serviceConnection);
                        // The flag is reset after unbinding, so the next click in the paused state
                        // shows the consent dialog again.
                        recorder.isRecording = false;
                        recorder.stopTimer();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(recorder);
                        builder.setMessage("Video will be recorded in the background even if app is closed ! You can stop recording from the notification");
                        // The dialog cannot be cancelled, so the user has to pick either Agree or
                        // No.
                        builder.setCancelable(false);
                        builder.setPositiveButton("Agree", new RecorderDialogListener(recorder, 1));
                        DialogDismissListener dialogDismissListener = new DialogDismissListener(2);
                        builder.setNegativeButton("No", dialogDismissListener);
                        builder.show();
                    }
                } else if (recorder.isRecordingInScreen) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(recorder, "Recording Stopped", 0).show();
                    // The stopped flag is cleared first. Preview is nulled on both branches, so
                    // the next click takes the start branch.
                    recorder.isRecordingInScreen = false;
                    Recording recordingSession = recorder.activeRecording;
                    if (recordingSession != null) {
                        recordingSession.close();
                        recorder.stopTimer();
                        recorder.activeRecording = null;
                    } else {
                        recorder.stopTimer();
                        recorder.activeRecording = null;
                    }
                } else {
                    // The flag is set before starting, so the next click goes to the stop branch.
                    recorder.isRecordingInScreen = true;
                    TextView textView = recorder.getBinding().aspectRatioTxt;
                    Intrinsics.checkNotNullExpressionValue(textView, "aspectRatioTxt");
                    // 8 is View.GONE. The aspect ratio label stays hidden while recording.
                    textView.setVisibility(8);
                    Recording recordingSession2 = recorder.activeRecording;
                    if (recordingSession2 != null) {
                        recordingSession2.close();
                        recorder.stopTimer();
                        recorder.activeRecording = null;
                    } else {
                        recorder.startTimer();
                        // Names have one-second resolution, so two starts within the same second
                        // map to the same file name.
                        String timestamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date());
                        String fileName = timestamp + ".mp4";
                        Intrinsics.checkNotNullParameter(fileName, "fileName");
                        File file = new File(recorder.getFilesDir(), fileName);
                        FileOutputOptions outputOptions = new FileOutputOptions.Builder(file).build();
                        VideoCapture<Recorder> videoCapture = recorder.videoCapture;
                        // videoCapture must already be set up by startCamera before recording can
                        // start.
                        Intrinsics.checkNotNull(videoCapture);
                        Recorder videoRecorder = videoCapture.getOutput();
                        PendingRecording recordingBuilder = videoRecorder.prepareRecording(recorder, outputOptions);
                        // audio is only recorded when the permission was granted
                        if (ContextCompat.checkSelfPermission(recorder, "android.permission.RECORD_AUDIO") == 0) {
                            recordingBuilder.withAudioEnabled();
                        }
                        recorder.activeRecording = recordingBuilder.start(ContextCompat.getMainExecutor(recorder),
                                new VideoRecordListener(3, recorder));
                    }
                }
                return;
            }
            case 2: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // Switches between 0 and 1. Any other value becomes 1.
                recorder.lensFacing = recorder.lensFacing == 1 ? 0 : 1;
                // During background recording only the service's presence is checked. The camera
                // is not restarted here.
                if (recorder.isRecording) {
                    Intrinsics.checkNotNull(recorder.makeItService);
                } else {
                    recorder.startCamera();
                }
                return;
            }
            case 3: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                if (recorder.isRecording) {
                    MakeItService makeItService3 = recorder.makeItService;
                    Intrinsics.checkNotNull(makeItService3);
                    Camera cameraBundle2 = makeItService3.camera;
                    if (cameraBundle2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    // The torch is toggled only when the camera reports a flash unit. A torch
                    // state of exactly 0 is turned on; any other state, including null, is turned
                    // off.
                    if (cameraBundle2.getCameraInfo().hasFlashUnit()) {
                        Camera cameraBundle3 = makeItService3.camera;
                        if (cameraBundle3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("camera");
                            throw null;
                        }
                        Integer torchState = cameraBundle3.getCameraInfo().getTorchState().getValue();
                        if (torchState == null || torchState.intValue() != 0) {
                            Camera cameraBundle4 = makeItService3.camera;
                            if (cameraBundle4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("camera");
                                throw null;
                            }
                            cameraBundle4.getCameraControl().enableTorch(false);
                        } else {
                            Camera cameraBundle5 = makeItService3.camera;
                            if (cameraBundle5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("camera");
                                throw null;
                            }
                            cameraBundle5.getCameraControl().enableTorch(true);
                        }
                    } else {
                        Toast.makeText(makeItService3, "Flash is not available currently", 0).show();
                    }
                } else {
                    Camera cameraSession = recorder.camera;
                    if (cameraSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    if (cameraSession.getCameraInfo().hasFlashUnit()) {
                        Integer currentTorchState = cameraSession.getCameraInfo().getTorchState().getValue();
                        // The expression is 1 only when the state is exactly 0. A null or non-zero
                        // state is treated as on, switched off, and the icon is updated to match.
                        if ((currentTorchState == null || currentTorchState.intValue() != 0 ? 0 : 1) == 0) {
                            cameraSession.getCameraControl().enableTorch(false);
                            ImageView imageView = recorder.getBinding().flashButton;
                            Intrinsics.checkNotNull(imageView);
                            imageView.setImageResource(2131231228);
                        } else {
                            cameraSession.getCameraControl().enableTorch(true);
                            ImageView imageView2 = recorder.getBinding().flashButton;
                            Intrinsics.checkNotNull(imageView2);
                            imageView2.setImageResource(2131231227);
                        }
                    } else {
                        recorder.runOnUiThread(new CounterFinishTask(17, recorder));
                    }
                }
                return;
            }
            case 4: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                Intent intent = new Intent(recorder, AllVideosList.class);
                intent.putExtra("path", "Videos");
                recorder.startActivity(intent);
                return;
            }
            case 5: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // aspectChoice works here as a two-way toggle. Going from 1 to 0 sets a 4:3
                // constraint on the preview.
                if (recorder.aspectChoice == 1) {
                    recorder.aspectChoice = 0;
                    ImageToVideoBinding binding = recorder.getBinding();
                    ViewGroup.LayoutParams layoutParams = recorder.getBinding().previewView.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = "H,4:3";
                    }
                    binding.previewView.setLayoutParams(layoutParams);
                    recorder.getBinding().aspectRatioTxt.setText("4:3");
                } else {
                    recorder.aspectChoice = 1;
                    ImageToVideoBinding binding2 = recorder.getBinding();
                    ViewGroup.LayoutParams layoutParams2 = recorder.getBinding().previewView.getLayoutParams();
                    if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams2).dimensionRatio = "H,0:0";
                    }
                    binding2.previewView.setLayoutParams(layoutParams2);
                    recorder.getBinding().aspectRatioTxt.setText("16:9");
                }
                // The camera is rebound so the new setting takes effect.
                recorder.startCamera();
                return;
            }
            case 6: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                ImageCapture.Metadata imageCaptureOptions = new ImageCapture.Metadata();
                imageCaptureOptions.setReversedHorizontal(recorder.lensFacing == 0);
                String timestamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date());
                String fileName = timestamp + ".jpg";
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                File file2 = new File(recorder.getFilesDir(), fileName);
                ImageCapture.OutputFileOptions outputFileOptions =
                        new ImageCapture.OutputFileOptions.Builder(file2).setMetadata(imageCaptureOptions).build();
                ImageCapture imageCapture = recorder.imageCapture;
                if (imageCapture != null) {
                    // The capture callback runs on the activity's main executor.
                    imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(recorder),
                            new BrightnessValueListener(25, recorder));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageCapture");
                    throw null;
                }
            }
            default: {
                int unused = HiddenRecorder.ZERO;
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // The pause toggle swaps the button icon and the preview visibility, then flips
                // isPaused.
                if (recorder.isPaused) {
                    recorder.getBinding().pauseButton.setImageResource(2131231085);
                    PreviewView previewView = recorder.getBinding().previewView;
                    Intrinsics.checkNotNullExpressionValue(previewView, "previewView");
                    com.bumptech.glide.d_2.O(previewView);
                    recorder.isPaused = false;
                    return;
                }
                recorder.getBinding().pauseButton.setImageResource(2131231013);
                PreviewView previewView2 = recorder.getBinding().previewView;
                Intrinsics.checkNotNullExpressionValue(previewView2, "previewView");
                com.bumptech.glide.d_2.t(previewView2);
                recorder.isPaused = true;
                return;
            }
        }
    }
}
