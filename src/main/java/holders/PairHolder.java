package holders;

/**
 * Holds two values; clearing both lets them be collected.
 */
public final class PairHolder {
    /**
     * Set both fields to null when done, so neither value stays reachable through this holder.
     */
    public Object first;
    public Object second;
}
