/*
 * Lists JPG files in the activity's internal files directory as ModelVideo records and returns
 * them as the coroutine's result. invoke builds a fresh instance via create and runs the body to
 * completion without suspending. A null directory listing yields an empty list.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.BitmapFactory;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelVideo;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoadJpgVideosCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final AllVideosList activity;

  public LoadJpgVideosCoroutine(AllVideosList allVideosList, Continuation continuation) {
    super(2, continuation);
    this.activity = allVideosList;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadJpgVideosCoroutine(this.activity, continuation);
  }

  @Override // Function2.invoke
  public final Object invoke(Object scope, Object continuation) {
    return ((LoadJpgVideosCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    List videos;
    ResultKt.throwOnFailure(obj);
    // Only direct children of the files directory are considered.
    File[] files = this.activity.getFilesDir().listFiles();
    if (files != null) {
      ArrayList jpgFiles = new ArrayList();
      for (File file : files) {
        // Entries must be readable regular files whose names end in lowercase ".jpg"; ".JPG" or
        // ".jpeg" names are skipped.
        if (file.canRead() && file.isFile() && file.getName().endsWith(".jpg")) {
          jpgFiles.add(file);
        }
      }
      // Presized to the match count; order follows the directory listing.
      ArrayList models = new ArrayList(jpgFiles.size());
      Iterator it = jpgFiles.iterator();
      while (it.hasNext()) {
        File file = (File) it.next();
        Intrinsics.checkNotNull(file);
        // The whole file is loaded into memory; a read failure throws out of the coroutine.
        byte[] bytes = FilesKt.readBytes(file);
        // BitmapFactory returns null for undecodable bytes rather than throwing, so a corrupt
        // image still gets a record.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        // The path fills both the second and fifth fields, and the size goes in as text and as a
        // number, for example "5120" and 5120.
        models.add(
            new ModelVideo(
                name,
                path,
                String.valueOf(file.length()),
                file.length(),
                file.getPath(),
                false));
      }
      videos = models;
    } else {
      videos = CollectionsKt.emptyList();
    }
    return videos;
  }
}
