package tasks;

import java.util.ArrayDeque;

/**
 * State of a sequential executor: the queued tasks, the worker state (1 idle, 4 running) and how
 * many times a worker has started.
 */
public final class SequentialExecutorState {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * Starts idle; no worker is running until a task is queued.
     */
    public int state = 1;
    public long runCount;
}
