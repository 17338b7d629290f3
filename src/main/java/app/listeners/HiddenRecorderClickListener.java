/*
 * Handles clicks on the hidden recorder screen, with one listener per button and the branch chosen
 * by the action code given at construction. The shared state lives on HiddenRecorder: when
 * isPaused is true the record button drives a bound MakeItService (background recording);
 * otherwise it records in-screen through CameraX into activeRecording. isRecording and
 * isRecordingInScreen track those two modes, and the pause action (default branch) flips isPaused
 * and hides or shows the preview. Photos and videos are written to the app's private files
 * directory under timestamp names, and the camera, videoCapture and imageCapture fields must have
 * been set up before the buttons that use them are clicked.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import app.camera.NoticeToastTask;
import com.galdanex.mobiletoolbox.smarttoolbox.Utils.MakeItService;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;

import databinding.ImageToVideoBinding;
import video.VideoRecordListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class HiddenRecorderClickListener implements View.OnClickListener {

    /**
     * Branch selector: 0 close, 1 record, 2 switch lens, 3 torch, 4 open video list, 5 aspect
     * ratio, 6 photo; any other value toggles pause.
     */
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
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                recorder.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // With the preview paused, recording goes through the service. A running service
                // recording is stopped by clearing the service's listener, unbinding, resetting
                // isRecording and stopping the timer. Otherwise a dialog asks for consent, and its
                // Agree button is handled by RecorderDialogListener.
                if (recorder.isPaused) {
                    if (recorder.isRecording) {
                        MakeItService makeItService = recorder.makeItService;
                        if (makeItService != null) {
                            makeItService.listener = null;
                        }
                        recorder.unbindService(recorder.serviceConnection);
                        recorder.isRecording = false;
                        recorder.stopTimer();
                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(recorder);
                        builder.setMessage("Video will be recorded in the background even if app is closed ! You can stop recording from the notification");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Agree", new RecorderDialogListener(recorder, 1));
                        DialogDismissListener dialogDismissListener = new DialogDismissListener(2);
                        builder.setNegativeButton("No", dialogDismissListener);
                        builder.show();
                    }
                } else if (recorder.isRecordingInScreen) {
                    Toast.makeText(recorder, "Recording Stopped", Toast.LENGTH_SHORT).show();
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
                    // Set before the recording starts, so the next click takes the stop branch
                    // above.
                    recorder.isRecordingInScreen = true;
                    TextView aspectRatioTxt = recorder.getBinding().aspectRatioTxt;
                    Intrinsics.checkNotNullExpressionValue(aspectRatioTxt, "aspectRatioTxt");
                    // The aspect ratio label stays hidden while recording.
                    aspectRatioTxt.setVisibility(View.GONE);
                    Recording recordingSession = recorder.activeRecording;
                    if (recordingSession != null) {
                        recordingSession.close();
                        recorder.stopTimer();
                        recorder.activeRecording = null;
                    } else {
                        recorder.startTimer();
                        // The pattern gives two-digit day-month-year-hour-minute-second on a
                        // 24-hour clock. Locale.CANADA fixes the formatting, and two starts within
                        // the same second give the same file name.
                        String timestamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date());
                        String fileName = timestamp + ".mp4";
                        Intrinsics.checkNotNullParameter(fileName, "fileName");
                        File file = new File(recorder.getFilesDir(), fileName);
                        FileOutputOptions outputOptions = new FileOutputOptions.Builder(file).build();
                        VideoCapture<Recorder> videoCapture = recorder.videoCapture;
                        // Throws if the camera was never started, because videoCapture is filled
                        // in by camera setup.
                        Intrinsics.checkNotNull(videoCapture);
                        Recorder videoRecorder = videoCapture.getOutput();
                        PendingRecording recordingBuilder = videoRecorder.prepareRecording(recorder, outputOptions);
                        // audio is only recorded when the permission was granted
                        if (ContextCompat.checkSelfPermission(recorder, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                            recordingBuilder.withAudioEnabled();
                        }
                        // Recording events are delivered on the main thread through the main
                        // executor; the returned session is kept so that the next click can close
                        // it.
                        recorder.activeRecording = recordingBuilder.start(ContextCompat.getMainExecutor(recorder),
                                new VideoRecordListener(3, recorder));
                    }
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // Flips between 1 and 0, which in CameraX mean back and front lens.
                recorder.lensFacing = recorder.lensFacing == 1 ? 0 : 1;
                // During a background recording the camera is not restarted; the check only throws
                // when the service reference is missing. Otherwise the camera is rebuilt for the
                // new lens.
                if (recorder.isRecording) {
                    Intrinsics.checkNotNull(recorder.makeItService);
                } else {
                    recorder.startCamera();
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // In background mode the torch belongs to the service's camera; otherwise it
                // belongs to the activity's own camera.
                if (recorder.isRecording) {
                    MakeItService service = recorder.makeItService;
                    Intrinsics.checkNotNull(service);
                    Camera camera = service.camera;
                    if (camera == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    if (camera.getCameraInfo().hasFlashUnit()) {
                        Camera stateCamera = service.camera;
                        if (stateCamera == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("camera");
                            throw null;
                        }
                        Integer torchState = stateCamera.getCameraInfo().getTorchState().getValue();
                        // CameraX reports torch OFF as 0 and ON as 1. Any state but 0, including
                        // an unknown null, turns the torch off, and 0 turns it on; this branch
                        // leaves the flash button icon unchanged.
                        if (torchState == null || torchState.intValue() != 0) {
                            Camera torchCamera = service.camera;
                            if (torchCamera == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("camera");
                                throw null;
                            }
                            torchCamera.getCameraControl().enableTorch(false);
                        } else {
                            Camera torchCamera = service.camera;
                            if (torchCamera == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("camera");
                                throw null;
                            }
                            torchCamera.getCameraControl().enableTorch(true);
                        }
                    } else {
                        // The message is shown with the service as its context.
                        Toast.makeText(service, "Flash is not available currently", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Camera cameraSession = recorder.camera;
                    if (cameraSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    if (cameraSession.getCameraInfo().hasFlashUnit()) {
                        Integer currentTorchState = cameraSession.getCameraInfo().getTorchState().getValue();
                        // The expression is 1 only when the state is exactly 0 (off). So off turns
                        // the torch on, on or null turns it off, and the button image is swapped
                        // to match.
                        if ((currentTorchState == null || currentTorchState.intValue() != 0 ? 0 : 1) == 0) {
                            cameraSession.getCameraControl().enableTorch(false);
                            ImageView flashButton = recorder.getBinding().flashButton;
                            Intrinsics.checkNotNull(flashButton);
                            flashButton.setImageResource(2131231228);
                        } else {
                            cameraSession.getCameraControl().enableTorch(true);
                            ImageView flashButton = recorder.getBinding().flashButton;
                            Intrinsics.checkNotNull(flashButton);
                            flashButton.setImageResource(2131231227);
                        }
                    } else {
                        // Without a flash unit, only a notice is shown, on the UI thread.
                        recorder.runOnUiThread(new NoticeToastTask(17, recorder));
                    }
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                Intent intent = new Intent(recorder, AllVideosList.class);
                // The path extra selects the kind of file the list opens with; ImageCompressor
                // passes "Images" the same way.
                intent.putExtra("path", "Videos");
                recorder.startActivity(intent);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // aspectChoice works here as a two-way toggle. Going from 1 to 0 sets a 4:3
                // constraint on the preview.
                if (recorder.aspectChoice == 1) {
                    recorder.aspectChoice = 0;
                    ImageToVideoBinding binding = recorder.getBinding();
                    // The layout params are changed in place and set back, so the preview lays
                    // itself out again with the new ratio.
                    ViewGroup.LayoutParams layoutParams = recorder.getBinding().previewView.getLayoutParams();
                    // The ratio is only written when the preview sits in a ConstraintLayout;
                    // otherwise only the label changes.
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = "H,4:3";
                    }
                    binding.previewView.setLayoutParams(layoutParams);
                    recorder.getBinding().aspectRatioTxt.setText("4:3");
                } else {
                    // Going from 0 to 1 sets the constraint ratio to "H,0:0" and the label to
                    // 16:9.
                    recorder.aspectChoice = 1;
                    ImageToVideoBinding binding = recorder.getBinding();
                    ViewGroup.LayoutParams layoutParams = recorder.getBinding().previewView.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = "H,0:0";
                    }
                    binding.previewView.setLayoutParams(layoutParams);
                    recorder.getBinding().aspectRatioTxt.setText("16:9");
                }
                recorder.startCamera();
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                ImageCapture.Metadata imageCaptureOptions = new ImageCapture.Metadata();
                // Photos from the front lens (0) are saved mirrored left to right.
                imageCaptureOptions.setReversedHorizontal(recorder.lensFacing == 0);
                String timestamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date());
                String fileName = timestamp + ".jpg";
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                File file = new File(recorder.getFilesDir(), fileName);
                ImageCapture.OutputFileOptions outputFileOptions =
                        new ImageCapture.OutputFileOptions.Builder(file).setMetadata(imageCaptureOptions).build();
                // imageCapture is filled in by camera setup; if it is still null, the click throws
                // UninitializedPropertyAccessException.
                ImageCapture imageCapture = recorder.imageCapture;
                if (imageCapture != null) {
                    // The save outcome is delivered on the main thread.
                    imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(recorder),
                            new BrightnessValueListener(25, recorder));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageCapture");
                    throw null;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(recorder, "this$0");
                // Resuming swaps the icon and shows the preview; pausing hides it. While paused,
                // the record button takes the background-service branch.
                if (recorder.isPaused) {
                    recorder.getBinding().pauseButton.setImageResource(2131231085);
                    PreviewView previewView = recorder.getBinding().previewView;
                    Intrinsics.checkNotNullExpressionValue(previewView, "previewView");
                    viewsupport.ViewVisibility.show(previewView);
                    recorder.isPaused = false;
                    return;
                }
                recorder.getBinding().pauseButton.setImageResource(2131231013);
                PreviewView previewView = recorder.getBinding().previewView;
                Intrinsics.checkNotNullExpressionValue(previewView, "previewView");
                viewsupport.ViewVisibility.hide(previewView);
                recorder.isPaused = true;
                return;
            }
        }
    }
}
