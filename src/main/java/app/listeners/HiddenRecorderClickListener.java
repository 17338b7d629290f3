package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;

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
                        recorder.unbindService(recorder.recordingTicker);
                        // The flag is reset after unbinding, so the next click in the paused state
                        // shows the consent dialog again.
                        recorder.isRecording = false;
                        recorder.stopTimer();
                    } else {
                        d3.b_2 builder = new d3.b_2(recorder);
                        f.b_2 alertParams = (f.b_2) builder.M;
                        alertParams.f = "Video will be recorded in the background even if app is closed ! You can stop recording from the notification";
                        // The dialog cannot be cancelled, so the user has to pick either Agree or
                        // No.
                        alertParams.k = false;
                        builder.h("Agree", new RecorderDialogListener(recorder, 1));
                        DialogDismissListener dialogDismissListener = new DialogDismissListener(2);
                        alertParams.i = "No";
                        alertParams.j = dialogDismissListener;
                        builder.e();
                    }
                } else if (recorder.isStopped) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(recorder, "Recording Stopped", 0).show();
                    // The stopped flag is cleared first. Preview is nulled on both branches, so
                    // the next click takes the start branch.
                    recorder.isStopped = false;
                    O.I_2 recordingSession = recorder.preview;
                    if (recordingSession != null) {
                        recordingSession.close();
                        recorder.stopTimer();
                        recorder.preview = null;
                    } else {
                        recorder.stopTimer();
                        recorder.preview = null;
                    }
                } else {
                    // The flag is set before starting, so the next click goes to the stop branch.
                    recorder.isStopped = true;
                    TextView textView = recorder.getBinding().aspectRatioTxt;
                    Intrinsics.checkNotNullExpressionValue(textView, "aspectRatioTxt");
                    // 8 is View.GONE. The aspect ratio label stays hidden while recording.
                    textView.setVisibility(8);
                    O.I_2 recordingSession2 = recorder.preview;
                    if (recordingSession2 != null) {
                        recordingSession2.close();
                        recorder.stopTimer();
                        recorder.preview = null;
                    } else {
                        recorder.startTimer();
                        // Names have one-second resolution, so two starts within the same second
                        // map to the same file name.
                        String timestamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.CANADA).format(new Date());
                        String fileName = timestamp + ".mp4";
                        Intrinsics.checkNotNullParameter(fileName, "fileName");
                        File file = new File(recorder.getFilesDir(), fileName);
                        O.m_2 outputOptions = new BrightnessValueListener(file).build();
                        O.S_2 videoCapture = recorder.videoCapture;
                        // videoCapture must already be set up by startCamera before recording can
                        // start.
                        Intrinsics.checkNotNull(videoCapture);
                        O.F_2 videoRecorder = (O.F_2) videoCapture.H();
                        O.n_2 recordingBuilder = new O.n_2(recorder, videoRecorder, outputOptions);
                        // audio is only recorded when the permission was granted
                        if (p0.e_2.a(recorder, "android.permission.RECORD_AUDIO") == 0) {
                            recordingBuilder.d();
                        }
                        recorder.preview = recordingBuilder.b(q0.c_2.a(recorder), new VideoRecordListener(3, recorder));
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
                    y.j_2 cameraBundle2 = makeItService3.notificationBuilder;
                    if (cameraBundle2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    // The torch is toggled only when the camera reports a flash unit. A torch
                    // state of exactly 0 is turned on; any other state, including null, is turned
                    // off.
                    if (cameraBundle2.b().p()) {
                        y.j_2 cameraBundle3 = makeItService3.notificationBuilder;
                        if (cameraBundle3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("camera");
                            throw null;
                        }
                        Integer torchState = (Integer) cameraBundle3.b().k().d();
                        if (torchState == null || torchState.intValue() != 0) {
                            y.j_2 cameraBundle4 = makeItService3.notificationBuilder;
                            if (cameraBundle4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("camera");
                                throw null;
                            }
                            cameraBundle4.a().u(false);
                        } else {
                            y.j_2 cameraBundle5 = makeItService3.notificationBuilder;
                            if (cameraBundle5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("camera");
                                throw null;
                            }
                            cameraBundle5.a().u(true);
                        }
                    } else {
                        Toast.makeText(makeItService3, "Flash is not available currently", 0).show();
                    }
                } else {
                    N.b_2 cameraSession = recorder.camera;
                    if (cameraSession == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    G.h cameraControls = cameraSession.N;
                    if (cameraControls.b0.p()) {
                        Integer currentTorchState = (Integer) cameraControls.b0.k().d();
                        // The expression is 1 only when the state is exactly 0. A null or non-zero
                        // state is treated as on, switched off, and the icon is updated to match.
                        if ((currentTorchState == null || currentTorchState.intValue() != 0 ? 0 : 1) == 0) {
                            cameraControls.a0.u(false);
                            ImageView imageView = recorder.getBinding().flashButton;
                            Intrinsics.checkNotNull(imageView);
                            imageView.setImageResource(2131231228);
                        } else {
                            cameraControls.a0.u(true);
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
                // targetRotation works here as a two-way toggle. Going from 1 to 0 sets a 4:3
                // constraint on the preview.
                if (recorder.targetRotation == 1) {
                    recorder.targetRotation = 0;
                    ImageToVideoBinding binding = recorder.getBinding();
                    ViewGroup.LayoutParams layoutParams = recorder.getBinding().previewView.getLayoutParams();
                    if (layoutParams instanceof l0.e_2) {
                        ((l0.e_2) layoutParams).G = "H,4:3";
                    }
                    binding.previewView.setLayoutParams(layoutParams);
                    recorder.getBinding().aspectRatioTxt.setText("4:3");
                } else {
                    recorder.targetRotation = 1;
                    ImageToVideoBinding binding2 = recorder.getBinding();
                    ViewGroup.LayoutParams layoutParams2 = recorder.getBinding().previewView.getLayoutParams();
                    if (layoutParams2 instanceof l0.e_2) {
                        ((l0.e_2) layoutParams2).G = "H,0:0";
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
                I.b_2 imageCaptureOptions = new I.b_2(5);
                imageCaptureOptions.b = recorder.lensFacing == 0;
                String timestamp = new SimpleDateFormat("dd-MM-yyyy-hh-mm-ss", Locale.CANADA).format(new Date());
                String fileName = timestamp + ".jpg";
                Intrinsics.checkNotNullParameter(fileName, "fileName");
                File file2 = new File(recorder.getFilesDir(), fileName);
                t1.d_2 outputFileOptions = new t1.d_2(file2, imageCaptureOptions, 13, false);
                y.K_2 imageCapture = recorder.imageCapture;
                if (imageCapture != null) {
                    // The capture callback runs on the activity's main executor.
                    imageCapture.H(outputFileOptions, q0.c_2.a(recorder), new BrightnessValueListener(25, recorder));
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
