package work;

/**
 * Holds the resource that a release is passed on to.
 */
public final class ReleaseTarget {
    /**
     * Null until assigned; a release goes to whichever delegate is set at that moment.
     */
    public Delegate delegate;

    /**
     * A resource that can be released.
     */
    public interface Delegate {
        void release();
    }
}
