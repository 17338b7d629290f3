package app.camera;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.lifecycle.Observer;

/**
 * Forwards LiveData changes to the given executor, so the listener runs off the posting thread.
 */
public final class ExecutorObserver implements Observer {
    public final Executor executor;
    public final AtomicBoolean isActive = new AtomicBoolean(true);
    public final Observable.Observer listener;

    public ExecutorObserver(Executor executor, Observable.Observer listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object value) {
        LiveDataObservable.Result result = (LiveDataObservable.Result) value;
        // The runnable gets this observer, so it can check isActive before passing the result to
        // listener.
        this.executor.execute(() -> {
            if (!this.isActive.get()) {
                return;
            }
            if (result.completedSuccessfully()) {
                this.listener.onNewData(result.getValue());
            } else {
                this.listener.onError(result.getError());
            }
        });
    }
}
