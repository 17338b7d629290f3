package app.listeners;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Operators offered by the binary screen. The spinner lists them by name in declaration order,
 * and a spinner position indexes {@link #ALL} directly.
 */
public enum BinaryOperator {
    /**
     * Reordering these constants changes which operator each spinner position picks.
     */
    ADDITION,
    SUBTRACTION,
    MULTIPLICATION,
    DIVISION,
    AND,
    OR,
    NOT,
    XOR;

    /** Every operator in declaration order. */
    public static final EnumEntries<BinaryOperator> ALL = EnumEntriesKt.enumEntries(values());
}
