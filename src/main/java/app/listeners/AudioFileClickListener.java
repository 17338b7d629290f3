/*
 * Starts one of three intents for a stored audio File when a view is clicked, using the
 * AudioFromVideo activity as the Context. The action field picks the intent. 0 opens the system
 * document picker filtered to audio/mp3, starting at the file's path. 1 shares the file through a
 * chooser. Any other value offers apps that can play it, also through a chooser. The share and
 * view branches turn the File into a content URI through FileProvider, with the authority
 * "<package name>.provider".
 */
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
    public final AudioFromVideo activity;

    public AudioFileClickListener(AudioFromVideo audioFromVideo, File file, int action) {
        this.action = action;
        this.activity = audioFromVideo;
        this.file = file;
    }

    /**
     * Convenience constructor that always selects the share branch (action 1).
     */
    public AudioFileClickListener(File file, AudioFromVideo audioFromVideo) {
        this.action = 1;
        this.file = file;
        this.activity = audioFromVideo;
    }

    @Override
    public final void onClick(View view) {
        File audioFile = this.file;
        Context context = this.activity;
        switch (action) {
            case 0: {
                // Throws if the activity or the file is null, before any intent is built.
                Intrinsics.checkNotNullParameter(context, "");
                Intrinsics.checkNotNullParameter(audioFile, "$audioFilePath");
                Intent openIntent = new Intent("android.intent.action.OPEN_DOCUMENT");
                openIntent.addCategory("android.intent.category.OPENABLE");
                openIntent.setType("audio/mp3");
                // Uri.parse() on a bare path such as /music/a.mp3 gives a URI with no scheme,
                // holding only that path, rather than a content URI.
                openIntent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(audioFile.getPath()));
                context.startActivity(openIntent);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(audioFile, "$audioFilePath");
                Intrinsics.checkNotNullParameter(context, "");
                Intent share = new Intent("android.intent.action.SEND");
                // setFlags() replaces every flag already set, so it must run before addFlags(); in
                // the other order the write grant would be lost.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                share.setType("audio/mp3");
                // FileProvider.getUriForFile() throws IllegalArgumentException if the file lies
                // outside the paths configured for that authority.
                share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, context.getPackageName() + ".provider", audioFile));
                context.startActivity(Intent.createChooser(share, "Share This Audio File-"));
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(context, "");
                Intrinsics.checkNotNullParameter(audioFile, "$audioFilePath");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", audioFile), "audio/mp3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(Intent.createChooser(intent, "Open File Using..."));
                return;
            }
        }
    }
}
