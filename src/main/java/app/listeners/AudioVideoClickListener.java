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
    public final AudioFromVideo video;

    public AudioVideoClickListener(AudioFromVideo audioFromVideo, int action) {
        this.action = action;
        this.video = audioFromVideo;
    }

    @Override
    public final void onClick(View view) {
        AudioFromVideo audioFromVideo = this.video;
        switch (action) {
            case 0: {
                int defaultIndex = AudioFromVideo.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioFromVideo, "");
                audioFromVideo.finish();
                return;
            }
            case 1: {
                int defaultIndex = AudioFromVideo.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioFromVideo, "");
                ActivityResultContracts.PickVisualMedia.VideoOnly videoOnly = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(videoOnly).build();
                audioFromVideo.pickVideoLauncher.launch(request);
                return;
            }
            default: {
                int defaultIndex = AudioFromVideo.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioFromVideo, "");
                Intent intent = new Intent(audioFromVideo, AllVideosList.class);
                intent.putExtra("path", "Audios");
                audioFromVideo.startActivity(intent);
                return;
            }
        }
    }
}
