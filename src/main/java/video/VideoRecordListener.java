package video;

import android.widget.Toast;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;

/**
 * Receives the events of an in-screen camera recording (kind 3): when the recording is finalized it
 * tells whether the video was saved.
 */
public final class VideoRecordListener implements Consumer<VideoRecordEvent> {
    public final int kind;
    public final HiddenRecorder recorder;

    public VideoRecordListener(int kind, HiddenRecorder recorder) {
        this.kind = kind;
        this.recorder = recorder;
    }

    @Override
    public final void accept(VideoRecordEvent event) {
        // Only Finalize events are acted on. Start, status and other events are ignored.
        if (event instanceof VideoRecordEvent.Finalize) {
            VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
            if (finalize.hasError()) {
                // The recorder serves as the toast's Context.
                Toast.makeText(this.recorder, "Recording failed", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.recorder, "Video Saved", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
