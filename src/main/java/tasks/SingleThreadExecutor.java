/*
 * Runs tasks one at a time, in submission order, on a single maximum-priority thread made by
 * PriorityThreadFactory(0).
 */
package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor implements Executor {
    public static volatile SingleThreadExecutor instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory(0));

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
