package core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A camera surface; terminationFuture completes once the surface is no longer used.
 */
public final class TerminationSource {
    /**
     * A raw type, and null until assigned.
     */
    public ListenableFuture terminationFuture;
}
