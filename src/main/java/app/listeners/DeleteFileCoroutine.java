package app.listeners;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;

import continuations.Continuation;
import core.Unit;
import coroutines.CoroutineScope;

/**
 * Background job that deletes one file from app storage and reports whether the delete raised no
 * exception.
 */
public final class DeleteFileCoroutine extends suspending.CoroutineImpl
    implements functions.SuspendBlock {
  public final String fileName;
  public final AllVideosList activity;

  public DeleteFileCoroutine(AllVideosList allVideosList, String fileName, Continuation continuation) {
    super(continuation);
    this.activity = allVideosList;
    this.fileName = fileName;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new DeleteFileCoroutine(this.activity, this.fileName, continuation);
  }

  @Override // functions.SuspendBlock
  public final Object invoke(Object scope, Object continuation) {
    DeleteFileCoroutine coroutine =
        (DeleteFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
    return coroutine.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    failures.ResultChecks.throwOnFailure(obj);
    // The result is true whenever deleteFile does not throw, even if its own return value says
    // nothing was removed.
    boolean deleted = true;
    try {
      this.activity.deleteFile(this.fileName);
    } catch (Exception e) {
      e.printStackTrace();
      deleted = false;
    }
    return Boolean.valueOf(deleted);
  }
}
