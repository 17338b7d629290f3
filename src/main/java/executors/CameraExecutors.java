package executors;

import java.util.concurrent.Executor;

import tasks.DirectExecutor;

/**
 * The executors the camera code runs its callbacks on.
 */
public final class CameraExecutors {

    private CameraExecutors() {
    }

    /**
     * @return An executor that posts each task to the main thread.
     */
    public static Executor mainThreadExecutor() {
        return new DirectExecutor(1);
    }

    /**
     * @return An executor that runs each task at once on the calling thread.
     */
    public static DirectExecutor directExecutor() {
        return new DirectExecutor(0);
    }
}
