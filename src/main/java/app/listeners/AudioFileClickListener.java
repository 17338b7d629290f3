package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;

import java.io.File;

public final class AudioFileClickListener implements View.OnClickListener {

    public final File file;
    // Selects which branch of onClick() is taken.
    public final int action;
    public final AudioFromVideo video;

    public AudioFileClickListener(AudioFromVideo audioFromVideo, File file, int action) {
        this.action = action;
        this.video = audioFromVideo;
        this.file = file;
    }

    public AudioFileClickListener(File file, AudioFromVideo audioFromVideo) {
        this.action = 1;
        this.file = file;
        this.video = audioFromVideo;
    }

    @Override
    public final void onClick(View view) {
        File audioFilePath = this.file;
        Context context = this.video;
        switch (action) {
            case 0: {
                int defaultIndex = AudioFromVideo.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "");
                Intrinsics.checkNotNullParameter(audioFilePath, "$audioFilePath");
                Intent dat = new Intent("android.intent.action.OPEN_DOCUMENT");
                dat.addCategory("android.intent.category.OPENABLE");
                dat.setType("audio/mp3");
                dat.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(audioFilePath.getPath()));
                context.startActivity(dat);
                return;
            }
            case 1: {
                int defaultIndex = AudioFromVideo.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(audioFilePath, "$audioFilePath");
                Intrinsics.checkNotNullParameter(context, "");
                Intent share = new Intent("android.intent.action.SEND");
                share.setFlags(1);
                share.addFlags(2);
                share.setType("audio/mp3");
                share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", audioFilePath));
                context.startActivity(Intent.createChooser(share, "Share This Audio File-"));
                return;
            }
            default: {
                int defaultIndex = AudioFromVideo.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(context, "");
                Intrinsics.checkNotNullParameter(audioFilePath, "$audioFilePath");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", audioFilePath), "audio/mp3");
                intent.addFlags(268435456);
                intent.setFlags(1 | 67108864);
                context.startActivity(Intent.createChooser(intent, "Open File Using..."));
                return;
            }
        }
    }
}
