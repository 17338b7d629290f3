package app.listeners;

/**
 * Runs an update later, once, however often it was asked for; scheduled is set while one is
 * pending.
 */
public abstract class DeferredUpdater {
    public boolean scheduled;

    /**
     * The deferred work itself, supplied by each subclass.
     */
    public abstract void update();
}
