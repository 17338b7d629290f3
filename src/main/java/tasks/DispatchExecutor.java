/*
 * Dispatches tasks either to the main thread or to a two-thread pool, with the target built once
 * in the constructor from kind. Kind 1 creates a main-looper Handler and posts each task to it.
 * Kind 0 creates a fixed pool of two threads from PoolThreadFactory(0) and hands each task to it,
 * so two tasks may run concurrently.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


public final class DispatchExecutor implements Executor {
    public static volatile DispatchExecutor instance;
    public final Object target;
    public final int kind;

    public DispatchExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.target = new Handler(Looper.getMainLooper());
                return;
            default:
                this.target = Executors.newFixedThreadPool(2, new PoolThreadFactory(0));
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.target).execute(runnable);
                break;
            default:
                ((Handler) this.target).post(runnable);
                break;
        }
    }
}
