/*
 * Receives the results of the activity's two pickers, choosing by action code. Code 0 takes the
 * picked image URIs: for a non-empty pick it shows the progress dialog, decodes each image to a
 * Bitmap, sets the activity's videoFile to a timestamped MP4 in internal storage, and launches
 * EncodeImagesToVideoCoroutine on GlobalScope. Any other code takes a folder-tree result: it
 * creates a new MP4 document in that folder and copies the previously encoded videoFile into it.
 * Any throwable from either branch is rethrown unchanged.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageToVideo;

import app.camera.NoticeToastTask;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ImageToVideoCallback implements ActivityResultCallback {
  /**
   * 0 for the image-list result, anything else for the document-tree result.
   */
  public final int action;
  public final ImageToVideo video;

  public ImageToVideoCallback(ImageToVideo imageToVideo, int action) {
    this.action = action;
    this.video = imageToVideo;
  }

  @Override // ActivityResultCallback.onActivityResult
  public final void onActivityResult(Object obj) {
    try {
      ImageToVideo imageToVideo = this.video;
      switch (this.action) {
        case 0:
          {
            // The photo-picker result is a List of Uri; an empty list means nothing was chosen.
            List list = (List) obj;
            Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
            Intrinsics.checkNotNullParameter(list, "it");
            if (!list.isEmpty()) {
              Dialog dialog = imageToVideo.videoConverter;
              if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
              }
              dialog.show();
              ArrayList bitmaps = new ArrayList();
              Iterator it = list.iterator();
              while (it.hasNext()) {
                Uri uri = (Uri) it.next();
                Log.d("====", String.valueOf(uri.getPath()));
                // Decoding runs on the callback's thread, one full Bitmap per URI, all kept in
                // memory until encoding ends.
                Bitmap bitmap =
                    ImageDecoder.decodeBitmap(
                        ImageDecoder.createSource(imageToVideo.getContentResolver(), uri));
                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeBitmap(...)");
                bitmaps.add(bitmap);
              }
              // File names have one-second precision and a 24-hour clock, so two runs in the same
              // second share a name, but morning and evening runs do not.
              String fileName =
                  new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date())
                      + ".mp4";
              Intrinsics.checkNotNullParameter(fileName, "fileName");
              // The encoder coroutine reads videoFile, so it must be set before the launch below.
              imageToVideo.videoFile = new File(imageToVideo.getFilesDir(), fileName);
              // GlobalScope with an empty context runs on the default dispatcher, off the main
              // thread; the coroutine outlives this callback.
              BuildersKt.launch(
                  GlobalScope.INSTANCE,
                  EmptyCoroutineContext.INSTANCE,
                  CoroutineStart.DEFAULT,
                  new EncodeImagesToVideoCoroutine(imageToVideo, bitmaps, null));
              return;
            }
            Toast.makeText(imageToVideo, "No Item Selected", Toast.LENGTH_SHORT).show();
            return;
          }
        default:
          {
            ActivityResult activityResult = (ActivityResult) obj;
            Intrinsics.checkNotNullParameter(imageToVideo, "this$0");
            // Stays null unless a document is created below.
            DocumentFile handle = null;
            // A cancelled pick or a null result does nothing.
            if (activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK) {
              Intent intent = activityResult.getData();
              Intrinsics.checkNotNull(intent);
              Uri data = intent.getData();
              // Mode 3 is the read and write grant bits together, keeping access to the tree
              // across restarts.
              imageToVideo.getContentResolver().takePersistableUriPermission(intent.getData(), 3);
              Intrinsics.checkNotNull(data);
              String treeDocumentId = DocumentsContract.getTreeDocumentId(data);
              // For example, 1700000000000 gives the name "1700000000000.mp4".
              String documentName =
                  String.format(
                          "%d",
                          Arrays.copyOf(new Object[] {Long.valueOf(System.currentTimeMillis())}, 1))
                      .concat(".mp4");
              // The document URI of the tree's root folder, where the new file is created.
              Uri treeUri = DocumentsContract.buildDocumentUriUsingTree(data, treeDocumentId);
              Uri documentUri;
              try {
                documentUri =
                    DocumentsContract.createDocument(
                        imageToVideo.getContentResolver(), treeUri, "video/mp4", documentName);
              } catch (Exception e) {
                documentUri = null;
              }
              // A failed createDocument leaves documentUri, and so handle, null, and the
              // checkNotNull below then throws.
              if (documentUri != null) {
                handle = DocumentFile.fromSingleUri(imageToVideo, documentUri);
              }
              Intrinsics.checkNotNull(handle);
              ParcelFileDescriptor descriptor =
                  imageToVideo.getContentResolver().openFileDescriptor(handle.getUri(), "w");
              try {
                // videoFile is set only by an earlier encode in the image-list branch; without
                // one, an uninitialized-property exception is thrown.
                File file = imageToVideo.videoFile;
                if (file == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("videoFile");
                  throw null;
                }
                FileInputStream fileInputStream = new FileInputStream(file);
                Intrinsics.checkNotNull(descriptor);
                FileOutputStream fileOutputStream =
                    new FileOutputStream(descriptor.getFileDescriptor());
                // Copies in 1 KB chunks straight from the private file to the created document.
                byte[] buffer = new byte[1024];
                while (true) {
                  int read = fileInputStream.read(buffer);
                  // read returns -1 at end of file, so this branch runs once, after the last chunk
                  // has been written.
                  if (read <= 0) {
                    imageToVideo.runOnUiThread(new NoticeToastTask(18, imageToVideo));
                    fileOutputStream.flush();
                    fileInputStream.close();
                    fileOutputStream.close();
                    return;
                  }
                  fileOutputStream.write(buffer, 0, read);
                }
              } catch (IOException e) {
                // I/O failures are wrapped unchecked; the streams are then left as they are.
                throw new RuntimeException(e);
              }
            }
            return;
          }
      }
    } catch (Throwable throwable) {
      // Rethrows checked exceptions from decoding or copying as they are, without declaring them.
      throw rethrow(throwable);
    }
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
