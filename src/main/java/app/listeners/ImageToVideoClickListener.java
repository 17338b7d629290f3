/*
 * Routes the image-to-video screen's clicks by action code. Code 0 closes the activity, and 1
 * launches the activity's videoPicker for images only. Code 2 opens the AllVideosList screen with
 * the "Videos" path extra, and any other code launches the activity's imagePicker with a
 * folder-tree request.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.PickVisualMediaRequest;

public final class ImageToVideoClickListener implements View.OnClickListener {
  /**
   * 0 close, 1 pick images, 2 list videos; any other value picks a folder.
   */
  public final int action;
  public final ImageToVideo video;

  public ImageToVideoClickListener(ImageToVideo imageToVideo, int action) {
    this.action = action;
    this.video = imageToVideo;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    ImageToVideo imageToVideo = this.video;
    switch (this.action) {
      case 0:
        {
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          imageToVideo.finish();
          return;
        }
      case 1:
        {
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          ActivityResultContracts.PickVisualMedia.ImageOnly mediaType =
              ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
          // ImageOnly keeps videos out of the picker.
          PickVisualMediaRequest pickVisualMediaRequest =
              new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
          imageToVideo.videoPicker.launch(pickVisualMediaRequest);
          return;
        }
      case 2:
        {
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          Intent intent = new Intent(imageToVideo, (Class<?>) AllVideosList.class);
          // AllVideosList reads this extra under the key "path".
          intent.putExtra("path", "Videos");
          imageToVideo.startActivity(intent);
          return;
        }
      default:
        {
          Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
          // A document-tree request asks the user to choose a folder instead of a single file.
          Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
          imageToVideo.imagePicker.launch(intent);
          return;
        }
    }
  }
}
