/*
 * Measures microphone loudness in the background. onPreExecute disables the record button.
 * doInBackground creates and starts a MediaRecorder, stores it on the SoundIntensity and posts the
 * activity's poll runnable. It then samples the amplitude every 250 ms and counts loud readings
 * until it is cancelled or reaches the sample limit. The count is returned as text, and
 * onPostExecute or onCancelled removes the poll callbacks, releases the recorder and re-enables
 * the button. The recorder and handler live on the activity, so task and activity share them.
 */
package app.listeners;

import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.ImageButton;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity;

import audio.SoundLevel;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class SoundRecordingTask extends AsyncTask<String, String, String> {
    /**
     * Counts readings with amplitude 18000 or more over the run; it is returned as the task's
     * string result.
     */
    public int loudCount;
    public final SoundIntensity soundIntensity;

    public SoundRecordingTask(SoundIntensity soundIntensity) {
        this.soundIntensity = soundIntensity;
    }

    public final void stopPolling() {
        SoundIntensity soundIntensity = this.soundIntensity;
        // Fails with UninitializedPropertyAccessException if no recorder has been created.
        if (soundIntensity.recorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recorder");
            throw null;
        }
        Handler handler = soundIntensity.handler;
        Intrinsics.checkNotNull(handler);
        handler.removeCallbacks(soundIntensity.pollRunnable);
        // 20 × log10(1.0) is 0, so this reports a level of 0 dB.
        SoundLevel.reportDecibels((float) 20 * (float) Math.log10(1.0d));
    }

    @Override // android.os.AsyncTask
    public final String doInBackground(String[] params) {
        Intrinsics.checkNotNullParameter(params, "p0");
        // MediaRecorder needs this order: audio source, output format, encoder, output file, then
        // prepare and start. Calling them out of order throws IllegalStateException.
        MediaRecorder mediaRecorder = new MediaRecorder();
        SoundIntensity soundIntensity = this.soundIntensity;
        soundIntensity.recorder = mediaRecorder;
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        MediaRecorder recorder = soundIntensity.recorder;
        if (recorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recorder");
            throw null;
        }
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder = soundIntensity.recorder;
        if (recorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recorder");
            throw null;
        }
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder = soundIntensity.recorder;
        if (recorder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recorder");
            throw null;
        }
        // The output goes to a file in the app's own data directory, named from the package.
        recorder.setOutputFile("/data/data/" + soundIntensity.getPackageName() + "/music.3gp");
        try {
            recorder = soundIntensity.recorder;
            if (recorder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                throw null;
            }
            recorder.prepare();
            recorder = soundIntensity.recorder;
            if (recorder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                throw null;
            }
            recorder.start();
            Handler handler = soundIntensity.handler;
            Intrinsics.checkNotNull(handler);
            // Polling on the handler starts only after the recorder has started.
            handler.post(soundIntensity.pollRunnable);
        } catch (IOException e) {
            e.printStackTrace();
            // An unprepared recorder has no amplitude to sample.
            return "" + this.loudCount;
        }
        // Sample four times a second and count the loud readings
        int samples = 0;
        while (!isCancelled()) {
            samples++;
            try {
                // An interrupted sleep is printed and sampling continues, so only cancellation or
                // the limit ends the loop.
                Thread.sleep(250L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            recorder = soundIntensity.recorder;
            if (recorder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recorder");
                throw null;
            }
            // getMaxAmplitude returns the peak since its last call, so each reading covers roughly
            // the preceding 250 ms.
            if (recorder.getMaxAmplitude() >= 18000) {
                this.loudCount++;
            }
            // The limit is sampleIndex seconds at four samples a second: sampleIndex 5 stops after
            // 20 samples. A value of 0 or less stops after the first sample.
            if (samples >= soundIntensity.sampleIndex * 4) {
                break;
            }
        }
        // Removes the poll callbacks and reports 0 dB; the IOException path above returns without
        // this step.
        stopPolling();
        return "" + this.loudCount;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(String result) {
        Intrinsics.checkNotNullParameter(result, "s");
        SoundIntensity soundIntensity = this.soundIntensity;
        Handler handler = soundIntensity.handler;
        Intrinsics.checkNotNull(handler);
        // onPostExecute runs on the main thread, so the callbacks are removed on the same thread
        // the handler was posted from.
        handler.removeCallbacks(soundIntensity.pollRunnable);
        // Polling has stopped, so the recorder and the microphone can go.
        soundIntensity.recorder.release();
        ((ImageButton) soundIntensity.getBinding().recordButton).setEnabled(true);
    }

    @Override // android.os.AsyncTask
    public final void onCancelled(String result) {
        // A cancelled run (the screen paused or closed) lets the recorder go as a finished one
        // does, and the record button can start a new run.
        this.soundIntensity.handler.removeCallbacks(this.soundIntensity.pollRunnable);
        this.soundIntensity.recorder.release();
        ((ImageButton) this.soundIntensity.getBinding().recordButton).setEnabled(true);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        ((ImageButton) this.soundIntensity.getBinding().recordButton).setEnabled(false);
    }
}
