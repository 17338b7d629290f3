/*
 * Forwards each task to a pool of two threads made by PoolThreadFactory(1), created with the
 * instance, so up to two tasks run at once.
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FixedPoolExecutor implements Executor {
    public static volatile FixedPoolExecutor instance;
    public final ExecutorService executor = Executors.newFixedThreadPool(2, new PoolThreadFactory(1));

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
