package text;

/**
 * String-building steps shared by several screens' labels.
 */
public final class LabelFormatter {
    private LabelFormatter() {
    }

    /** Appends the number and the suffix and returns the whole text. */
    public static String appendInt(StringBuilder sb, int value, String suffix) {
        // The caller's builder keeps the appended text after the call.
        return sb.append(value).append(suffix).toString();
    }

    /** The prefix followed by the value. */
    public static String format(String prefix, String value) {
        return prefix + value;
    }
}
