package viewsupport;

/**
 * A task that does nothing (kind 0); it stands where no real task has been scheduled yet.
 */
public final class IdleTask implements Runnable {
    public final int kind;

    public IdleTask(int kind) {
        this.kind = kind;
    }

    /**
     * Left empty on purpose, so it can be run at any time.
     */
    @Override
    public final void run() {
    }
}
