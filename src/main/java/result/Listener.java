package result;

/**
 * Told when a pending action has completed.
 */
public interface Listener {

    /**
     * Called once the pending action has completed.
     */
    void onComplete();
}
