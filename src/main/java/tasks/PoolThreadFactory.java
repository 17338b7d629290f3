package tasks;

import android.os.Process;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the numbered threads of a two-thread pool. Kind 0 names them for I/O work; kind 1 names
 * them for audio work and runs each task at urgent audio priority.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;
    public final AtomicInteger threadId = new AtomicInteger(0);

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                Thread thread = new Thread(runnable);
                // Locale.US keeps the thread number in ASCII digits whatever the device locale.
                // Numbering starts at 0 for each factory.
                thread.setName(String.format(Locale.US, "CameraX-camerax_io_%d", this.threadId.getAndIncrement()));
                return thread;
            }
            default: {
                // The priority is set inside the new thread, because setThreadPriority applies to
                // the calling thread.
                Thread thread = new Thread(() -> {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                    runnable.run();
                });
                // Every kind other than 0 takes this audio path.
                thread.setName(String.format(Locale.US, "CameraX-camerax_audio_%d", this.threadId.getAndIncrement()));
                return thread;
            }
        }
    }
}
