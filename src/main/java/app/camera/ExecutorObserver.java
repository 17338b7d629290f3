package app.camera;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.Observer;

/**
 * Forwards LiveData changes to the given executor, so the listener runs off the posting thread.
 */
public final class ExecutorObserver implements Observer {
    public final Executor executor;
    public final AtomicBoolean isActive = new AtomicBoolean(true);
    public final DataObserver listener;

    public ExecutorObserver(Executor executor, DataObserver listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onChanged(Object value) {
        ObservedResult result = (ObservedResult) value;
        // The runnable gets this observer, so it can check isActive before passing the result to
        // listener.
        this.executor.execute(new IndexedRunnable(this, 4, result));
    }
}
