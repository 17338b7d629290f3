/*
 * Makes threads in one of two styles chosen by kind. Kind 0 gives a maximum-priority thread with a
 * fixed name. Any other kind wraps the task in RunnableWrapper and gives the thread a different
 * fixed name.
 */
package tasks;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int kind;

    public PriorityThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.setName("CameraX-camerax_high_priority");
                return thread;
            default:
                return new Thread(new RunnableWrapper(runnable, 1), "glide-active-resources");
        }
    }
}
