package tasks;

import android.os.Process;

/**
 * Runs a task on the calling thread. Kind 1 first lowers that thread to background priority, for
 * threads that only clean up.
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable delegate;
    public final int kind;

    public RunnableWrapper(Runnable delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            // Applies to the current thread and stays in effect after delegate returns. Other
            // kinds run without any priority change.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        }
        this.delegate.run();
    }
}
