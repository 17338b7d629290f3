/*
 * Executes a task in a way chosen by kind: kinds 0 and 2 run it at once on the calling thread,
 * kind 1 posts it to the main looper, and any other kind starts a new thread for it.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static volatile DirectExecutor instance;
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                runnable.run();
                break;
            case 1:
                new Handler(Looper.getMainLooper()).post(runnable);
                break;
            case 2:
                runnable.run();
                break;
            default:
                new Thread(runnable).start();
                break;
        }
    }
}
