/*
 * Handles clicks that hand a video file to other apps, choosing the intent by an action code. Code
 * 0 opens the file with a VIEW chooser, 1 offers it through an OPEN_DOCUMENT chooser, and any
 * other code shares it with SEND. The two-argument constructor fixes the share case. Each branch
 * turns the file into a FileProvider content URI under the authority package name plus
 * ".provider", which must match the provider declared for the app.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo;


import java.io.File;

public final class FileShareClickListener implements View.OnClickListener {
  /**
   * 0 for view, 1 for open-document; any other value shares.
   */
  public final int action;
  public final ImageToVideo video;
  public final File file;

  public FileShareClickListener(ImageToVideo imageToVideo, File file, int action) {
    this.action = action;
    this.video = imageToVideo;
    this.file = file;
  }

  /**
   * Always builds the share variant, code 2.
   */
  public FileShareClickListener(File file, ImageToVideo imageToVideo) {
    this.action = 2;
    this.file = file;
    this.video = imageToVideo;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        {
          ImageToVideo imageToVideo = this.video;
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          File file = this.file;
          Intrinsics.checkNotNullParameter(file, "$audioFilePath");
          Intent intent = new Intent("android.intent.action.VIEW");
          // The content URI lets the receiving app read the file without direct access to the
          // app's private path.
          intent.setDataAndType(
              FileProvider.getUriForFile(imageToVideo, imageToVideo.getPackageName() + ".provider", file),
              "video/mp4");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          // setFlags replaces the whole flag set, so only the clear-top and read-grant bits stay
          // on the intent.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
          // The chooser lets the user pick the handling app each time instead of using a stored
          // default.
          imageToVideo.startActivity(Intent.createChooser(intent, "Open File Using..."));
          return;
        }
      case 1:
        {
          ImageToVideo imageToVideo = this.video;
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          File file = this.file;
          Intrinsics.checkNotNullParameter(file, "$audioFilePath");
          Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
          Uri uri =
              FileProvider.getUriForFile(imageToVideo, imageToVideo.getPackageName() + ".provider", file);
          // OPENABLE limits the request to documents that can be opened as streams.
          intent.addCategory("android.intent.category.OPENABLE");
          intent.setDataAndType(uri, "video/mp4");
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
          imageToVideo.startActivity(Intent.createChooser(intent, "Open File Using..."));
          return;
        }
      default:
        {
          File file = this.file;
          Intrinsics.checkNotNullParameter(file, "$audioFilePath");
          ImageToVideo imageToVideo = this.video;
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          Intent intent = new Intent("android.intent.action.SEND");
          // Read (1) and write (2) grants for the receiving app, both set before the chooser
          // starts.
          intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          // The video MIME type lets the chooser show only apps that accept video shares.
          intent.setType("video/mp4");
          // The content URI is built through FileProvider, the same way as in the
          // other actions.
          intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(imageToVideo, imageToVideo.getPackageName() + ".provider", file));
          imageToVideo.startActivity(Intent.createChooser(intent, "Share This Audio File-"));
          return;
        }
    }
  }
}
