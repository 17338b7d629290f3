package preview;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Follows the state of a camera preview stream; stateHolder gives the future of the state change
 * being waited for.
 */
public final class StreamController {
    /**
     * Read pendingFuture here for the state change currently being waited for.
     */
    public StateHolder stateHolder;

    /**
     * Holds the pending state change of the stream.
     */
    public interface StateHolder {
        /**
         * The future completes once the awaited state change has taken place.
         */
        ListenableFuture pendingFuture();
    }
}
