package predicates;

/**
 * Which capture results a waiter accepts; kind selects the check.
 */
public final class ResultPredicate {
    /**
     * Fixed at construction, so one instance always applies the same check.
     */
    public final int kind;

    public ResultPredicate(int kind) {
        this.kind = kind;
    }
}
