package processing;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A processing step that hands output surfaces to its processor. execute runs a task on the
 * processor's thread, or onFailure when that is no longer possible; isReleased is set once the
 * node is released.
 */
public abstract class ProcessorNode {
    /**
     * Atomic, so a release on one thread is seen by the processor's thread.
     */
    public final AtomicBoolean isReleased = new AtomicBoolean();

    /**
     * Exactly one of task or onFailure is expected to run for each call.
     */
    public abstract void execute(Runnable task, Runnable onFailure);

    public abstract void onOutputSurface(ProcessorOutput output);
}
