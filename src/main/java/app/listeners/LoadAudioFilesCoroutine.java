/*
 * Lists audio files in the activity's internal files directory and maps each to a ModelMusic
 * record, returned as the coroutine's result. invoke builds a fresh instance via create and runs
 * the whole body at once, since it never suspends. When listFiles returns null, for example when
 * the directory cannot be read, the result is an empty list.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.BitmapFactory;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelMusic;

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

public final class LoadAudioFilesCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final AllVideosList activity;

  public LoadAudioFilesCoroutine(AllVideosList allVideosList, Continuation continuation) {
    super(2, continuation);
    this.activity = allVideosList;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadAudioFilesCoroutine(this.activity, continuation);
  }

  @Override // Function2.invoke
  public final Object invoke(Object scope, Object continuation) {
    return ((LoadAudioFilesCoroutine) create((CoroutineScope) scope, (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    List audioList;
    ResultKt.throwOnFailure(obj);
    // Only the top level of the files directory is scanned; subfolders are not descended into.
    File[] files = this.activity.getFilesDir().listFiles();
    if (files != null) {
      ArrayList audioFiles = new ArrayList();
      // Extension tests are case-sensitive, so a name ending in ".MP3" is left out.
      for (File file : files) {
        if ((file.canRead() && file.isFile() && file.getName().endsWith(".mp3"))
            || file.getName().endsWith(".wav")) {
          audioFiles.add(file);
        }
      }
      // Presized to the number of matches, keeping directory order.
      ArrayList models = new ArrayList(audioFiles.size());
      Iterator it = audioFiles.iterator();
      while (it.hasNext()) {
        File file = (File) it.next();
        Intrinsics.checkNotNull(file);
        // Each file is read completely; a file that cannot be read makes readBytes throw and ends
        // the coroutine with that exception.
        byte[] bytes = FilesKt.readBytes(file);
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        // The size goes in twice, as a number and as its decimal text: a 2048-byte file gives 2048
        // and "2048".
        models.add(
            new ModelMusic(
                name, path, file.length(), String.valueOf(file.length())));
      }
      audioList = models;
    } else {
      audioList = CollectionsKt.emptyList();
    }
    return audioList;
  }
}
