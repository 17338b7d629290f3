/*
 * Lists MP4 files in the activity's internal files directory as ModelVideo records and returns
 * them as the coroutine's result. invoke builds a fresh instance via create and runs the body at
 * once, since it never suspends. Unlike the JPG loader, no file contents are read, only names,
 * paths and sizes.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelVideo;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoadMp4VideosCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final AllVideosList activity;

  public LoadMp4VideosCoroutine(AllVideosList allVideosList, Continuation continuation) {
    super(2, continuation);
    this.activity = allVideosList;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadMp4VideosCoroutine(this.activity, continuation);
  }

  @Override // Function2.invoke
  public final Object invoke(Object scope, Object continuation) {
    return ((LoadMp4VideosCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    List videos;
    ResultKt.throwOnFailure(obj);
    // listFiles returns null when the directory cannot be listed, which leads to the empty-list
    // branch.
    File[] files = this.activity.getFilesDir().listFiles();
    if (files != null) {
      ArrayList mp4Files = new ArrayList();
      for (File file : files) {
        // Entries must be readable regular files; the extension test is case-sensitive, so ".MP4"
        // is skipped.
        if (file.canRead() && file.isFile() && file.getName().endsWith(".mp4")) {
          mp4Files.add(file);
        }
      }
      // Presized to the number of matches; records keep listing order.
      ArrayList models =
          new ArrayList(mp4Files.size());
      Iterator it = mp4Files.iterator();
      while (it.hasNext()) {
        File file = (File) it.next();
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        // The path fills two fields, and the byte count fills two: a 1,048,576-byte file gives
        // "1048576" and 1048576.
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
