package futures;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Futures that are already complete.
 */
public final class CompletedFuture {
    /** Completed with null. */
    public static final ListenableFuture NULL_FUTURE = Futures.immediateFuture(null);

    private CompletedFuture() {
    }
}
