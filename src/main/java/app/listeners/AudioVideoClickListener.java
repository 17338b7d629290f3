package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;

import c.k_2;
import d.c_2;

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
                c_2 videoOnly = c_2.a;
                k_2 request = new k_2();
                request.a = videoOnly;
                audioFromVideo.pickVideoLauncher.A(request);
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
