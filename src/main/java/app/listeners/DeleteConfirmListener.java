/*
 * Positive-button handler of the delete confirmation dialog: a click starts a coroutine in the
 * activity's lifecycle scope that calls VideoFileDeleter.deleteVideoFile with the file name and
 * list position captured when the listener was built.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final AllVideosList activity;
    public final String name;
    /**
     * List position of the item, passed on to the deleter unchanged.
     */
    public final int position;

    public DeleteConfirmListener(AllVideosList activity, String name, int position) {
        this.activity = activity;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AllVideosList activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        // The button index is not used. Because the coroutine is bound to the activity's
        // lifecycle, a deletion still running when the activity is destroyed is cancelled.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> VideoFileDeleter.deleteVideoFile(activity, name, this.position, continuation));
    }
}
