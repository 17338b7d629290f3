package app.listeners;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The gates the logic-gates screen offers. The spinner lists them by name in declaration order,
 * which is also the order of {@link GateCatalog#gates}, so one spinner position picks both.
 */
public enum GateType {
    AND,
    OR,
    NOT,
    NAND,
    NOR,
    XOR,
    XNOR;

    /** Every gate type in declaration order. */
    public static final EnumEntries<GateType> ALL = EnumEntriesKt.enumEntries(values());

    /** Whether this gate takes one input (NOT) rather than two. */
    public boolean isSingleInput() {
        // truthTable relies on this to build two rows instead of four.
        return this == NOT;
    }

    /** The gate's output for the given inputs; the single-input gate reads only {@code a}. */
    public boolean evaluate(boolean a, boolean b) {
        // Example: XOR of true and true gives false, XNOR gives true.
        switch (this) {
            case AND:
                return a && b;
            case OR:
                return a || b;
            case NOT:
                return !a;
            case NAND:
                return !(a && b);
            case NOR:
                return !(a || b);
            case XOR:
                return a ^ b;
            default:
                // The default covers XNOR, where equal inputs give true. A new constant without
                // its own case would also land here.
                return a == b;
        }
    }
}
