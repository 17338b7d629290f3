package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import app.camera.ConvertBinding;

import app.animation.ActivityBrightnessBinding;

import app.listeners.ClickDispatcher;
import app.listeners.MicActivityRunnable;
import app.listeners.NavigationClickListener;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that plays the microphone input back through the speaker, amplified by a user-chosen
 * gain, and lists the audio-recording permission it needs.
 */
public final class MicActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public final String[] requiredPermissions = new String[]{
            "android.permission.RECORD_AUDIO"
    };
    /**
     * Set only once onCreate has found every required view; getBinding refuses to hand out a null
     * value.
     */
    public ConvertBinding binding;
    public Thread recordingThread;
    public AudioTrack audioTrack;
    public AudioRecord audioRecord;
    /**
     * Multiplier applied to every sample; it is set outside this class, so the clamp in the loop
     * is what keeps large values within the 16-bit range.
     */
    public int gain;
    public int bufferSize;
    /**
     * Holds one read of PCM samples and is reused on every pass of the loop. It is created by
     * startAudioLoop, so getShortAudioData must not be called before that.
     */
    public short[] shortAudioData;
    /**
     * Loop flag for startAudioLoop. buttonStop clears it from the UI thread while the loop runs on
     * the recording thread, so the loop ends only after its current read and write finish.
     */
    public volatile boolean recording;

    public final ConvertBinding getBinding() {
        ConvertBinding convertBinding = this.binding;
        if (convertBinding != null) {
            return convertBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Same guard as getBinding: the buffer only exists after startAudioLoop has run.
     */
    public final short[] getShortAudioData() {
        short[] current = this.shortAudioData;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shortAudioData");
        throw null;
    }

    /**
     * Blocking record-and-play loop meant for the background thread. Both audio objects are
     * created here and streamed until recording turns false.
     */
    public final void startAudioLoop() {
        // Uses the output's native rate for both recording and playback, so no resampling happens
        // between them.
        int nativeOutputSampleRate = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);
        // Minimum buffer size in bytes for stereo 16-bit PCM. The same count is reused as
        // the length of the short array below.
        int minBufferSize = AudioRecord.getMinBufferSize(nativeOutputSampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        bufferSize = minBufferSize;
        shortAudioData = new short[minBufferSize];
        // The objects of an earlier run were only stopped; they are freed before new ones are made.
        if (this.audioRecord != null) {
            this.audioRecord.release();
        }
        if (this.audioTrack != null) {
            this.audioTrack.release();
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, nativeOutputSampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        // Music stream in streaming mode, so each write call pushes more samples as they arrive.
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, nativeOutputSampleRate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        this.audioTrack = audioTrack;
        audioTrack.setPlaybackRate(nativeOutputSampleRate);
        AudioRecord audioRecord = this.audioRecord;
        if (audioRecord != null) {
            audioRecord.startRecording();
            AudioTrack audioTrack2 = this.audioTrack;
            if (audioTrack2 != null) {
                audioTrack2.play();
                // Checked once per buffer, so stopping takes effect within one buffer's duration.
                while (recording) {
                    AudioRecord audioRecord2 = this.audioRecord;
                    if (audioRecord2 != null) {
                        // The return value of read is not checked, so the whole array is processed
                        // and written every pass even if fewer samples were filled.
                        audioRecord2.read(getShortAudioData(), 0, getShortAudioData().length);
                        int length = getShortAudioData().length;
                        // The multiply happens in int before the cast, so the product cannot wrap.
                        // For example, 20000 × 2 = 40000 clamps to 32767, and -20000 × 2 clamps to
                        // -32768.
                        for (int i = 0; i < length; i++) {
                            // Amplify each sample by the gain, kept within the 16-bit range
                            getShortAudioData()[i] = (short) Math.max(Math.min(getShortAudioData()[i] * gain, 32767), -32768);
                        }
                        AudioTrack audioTrack3 = this.audioTrack;
                        if (audioTrack3 != null) {
                            audioTrack3.write(getShortAudioData(), 0, getShortAudioData().length);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("audioTrack");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("audioRecord");
                        throw null;
                    }
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("audioTrack");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("audioRecord");
        throw null;
    }

    /**
     * Stop button handler. It clears the loop flag first so the recording thread leaves its loop,
     * then stops both audio objects. Pressing it before any loop has run only shows the status,
     * because both objects are created only in startAudioLoop.
     */
    public final void buttonStop(View view) {
        recording = false;
        if (this.audioTrack == null || this.audioRecord == null) {
            ((TextView) getBinding().statusText).setText("Stopped");
            return;
        }
        AudioTrack audioTrack = this.audioTrack;
        if (audioTrack == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioTrack");
            throw null;
        }
        audioTrack.stop();
        AudioRecord audioRecord = this.audioRecord;
        if (audioRecord == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioRecord");
            throw null;
        }
        audioRecord.stop();
        ((TextView) getBinding().statusText).setText("Stopped");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_mic, null, false);
        // missingId always names the view being looked up, so the exception at the end reports the exact
        // one that was not found.
        int missingId = R.id.bt_start;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.bt_start);
        if (button != null) {
            missingId = R.id.bt_stop;
            if (((Button) ViewBindings.findChildViewById(view, R.id.bt_stop)) != null) {
                missingId = R.id.edit_gain;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_gain);
                if (editText != null) {
                    missingId = R.id.imageView4;
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.imageView4)) != null) {
                        missingId = R.id.tv_status;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_status);
                        if (textView != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                this.binding = new ConvertBinding((ConstraintLayout) view, button, editText, textView, toolbar, 8);
                                setContentView((ConstraintLayout) getBinding().root);
                                Window window = getWindow();
                                // Clears FLAG_TRANSLUCENT_STATUS and sets
                                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so the transparent
                                // bar colours below take effect. The fullscreen layout flag lets the layout extend
                                // under the status bar.
                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                window.setStatusBarColor(0);
                                window.setNavigationBarColor(0);
                                ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new NavigationClickListener(13, this));
                                ActivityBrightnessBinding permissionHelper = new ActivityBrightnessBinding(this);
                                ((Button) getBinding().button).setOnClickListener(new ClickDispatcher(permissionHelper, 2, this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaving the screen ends the loop and frees the microphone and the speaker.
        recording = false;
        if (this.audioRecord != null) {
            this.audioRecord.release();
        }
        if (this.audioTrack != null) {
            this.audioTrack.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The thread is only created here; nothing in this class starts it, and each resume
        // replaces the previous Thread object.
        this.recordingThread = new Thread(new MicActivityRunnable(this, 0));
    }
}
