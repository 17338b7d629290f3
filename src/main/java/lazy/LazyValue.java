package lazy;

/**
 * A value that is worked out when it is first read.
 */
public interface LazyValue {

    /**
     * Implementations do the work on the first call; this interface itself caches nothing.
     */
    Object getValue();
}
