package audio;

/**
 * A microphone source of a recording; release runs on its executor.
 */
public abstract class AudioInput {
    public java.util.concurrent.Executor executor;

    /**
     * IndexedRunnable calls this for kinds other than 3, before completing its future.
     */
    public abstract void release();
}
