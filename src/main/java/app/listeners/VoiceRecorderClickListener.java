/*
 * Handles the voice recorder screen's buttons: mode 0 closes it, mode 1 stops and saves an active
 * recording, and any other mode opens the list screen with "path" set to "Audios". Stopping
 * changes shared state on the activity in sequence: the mic icons, the chronometer, the handler's
 * update runnable, the MediaRecorder and the recording flag.
 */
package app.listeners;

import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.VoiceRecorder;

public final class VoiceRecorderClickListener implements View.OnClickListener {
    public final int mode;
    public final VoiceRecorder recorder;

    public VoiceRecorderClickListener(VoiceRecorder voiceRecorder, int mode) {
        this.mode = mode;
        this.recorder = voiceRecorder;
    }

    @Override
    public final void onClick(View view) {
        VoiceRecorder voiceRecorder = recorder;
        switch (mode) {
            case 0:
                voiceRecorder.finish();
                return;
            case 1:
                // Stopping is allowed only while the activity's recording flag is set; otherwise
                // the user is told to start first.
                if (!voiceRecorder.recording) {
                    Toast.makeText(voiceRecorder, "First Start Recording", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Always true at this point, because the false case returned above.
                if (voiceRecorder.recording) {
                    ImageView startMic = (ImageView) voiceRecorder.getBinding().startMic;
                    viewsupport.ViewVisibility.show(startMic);
                    ImageView pauseMic = (ImageView) voiceRecorder.getBinding().pauseMic;
                    viewsupport.ViewVisibility.hide(pauseMic);
                    ((Chronometer) voiceRecorder.getBinding().chronometer).stop();
                    // Pending updates are removed before the recorder is stopped and released.
                    voiceRecorder.handler.removeCallbacks(voiceRecorder.updateRunnable);
                    MediaRecorder mediaRecorder = voiceRecorder.recorder;
                    // stop finishes the recording, then release frees the recorder, which cannot
                    // be used again after that.
                    mediaRecorder.stop();
                    MediaRecorder releasedRecorder = voiceRecorder.recorder;
                    releasedRecorder.release();
                    // Clearing the flag makes a later tap show the "First Start Recording" toast
                    // instead of reaching the released recorder.
                    voiceRecorder.recording = false;
                    Toast.makeText(voiceRecorder, "Recording Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                Intent intent = new Intent(voiceRecorder, AllVideosList.class);
                intent.putExtra("path", "Audios");
                voiceRecorder.startActivity(intent);
                return;
        }
    }
}
