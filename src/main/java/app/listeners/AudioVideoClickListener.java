/*
 * Handles clicks on the AudioFromVideo screen, with the action field choosing the effect. 0 closes
 * the activity, 1 asks the system photo picker for a single video, and any other value opens the
 * AllVideosList screen.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public final class AudioVideoClickListener implements View.OnClickListener {

    // Selects which branch of onClick() is taken.
    public final int action;
    public final AudioFromVideo activity;

    public AudioVideoClickListener(AudioFromVideo audioFromVideo, int action) {
        this.action = action;
        this.activity = audioFromVideo;
    }

    @Override
    public final void onClick(View view) {
        AudioFromVideo audioFromVideo = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(audioFromVideo, "");
                audioFromVideo.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(audioFromVideo, "");
                // The VideoOnly filter limits the picker to videos. The chosen item comes back
                // through the callback the activity bound to pickVideoLauncher, not through this
                // listener.
                ActivityResultContracts.PickVisualMedia.VideoOnly videoOnly = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(videoOnly).build();
                audioFromVideo.pickVideoLauncher.launch(request);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(audioFromVideo, "");
                Intent intent = new Intent(audioFromVideo, AllVideosList.class);
                // AllVideosList receives the string "Audios" under the "path" extra, which it can
                // read with getStringExtra("path").
                intent.putExtra("path", "Audios");
                audioFromVideo.startActivity(intent);
                return;
            }
        }
    }
}
