/*
 * Deletes one named file through the activity inside a coroutine and returns a Boolean outcome.
 * The coroutine machinery calls invoke, which uses create to build a fresh instance holding the
 * same activity and file name, then runs invokeSuspend at once. The body has no suspension point,
 * so it finishes within that single call.
 */
package app.listeners;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteFileCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  /**
   * Name handed unchanged to the activity's deleteFile call.
   */
  public final String fileName;
  public final AllVideosList activity;

  public DeleteFileCoroutine(AllVideosList allVideosList, String fileName, Continuation continuation) {
    super(2, continuation);
    this.activity = allVideosList;
    this.fileName = fileName;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // Each start gets its own instance bound to the new continuation, carrying over the captured
    // activity and file name.
    return new DeleteFileCoroutine(this.activity, this.fileName, continuation);
  }

  @Override // Function2.invoke
  public final Object invoke(Object scope, Object continuation) {
    DeleteFileCoroutine coroutine =
        (DeleteFileCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
    return coroutine.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failed incoming result is rethrown here, before any deletion is tried.
    ResultKt.throwOnFailure(result);
    boolean deleted = true;
    try {
      this.activity.deleteFile(this.fileName);
    } catch (Exception e) {
      e.printStackTrace();
      deleted = false;
    }
    // True whenever deleteFile returns without throwing. Any Exception is printed and turns the
    // answer to false instead of escaping the coroutine.
    return Boolean.valueOf(deleted);
  }
}
