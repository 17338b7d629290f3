package app.camera;

/**
 * String joining.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * @return first followed by second.
     */
    public static String concat(String first, String second) {
        // Throws NullPointerException when either argument is null. String.concat accepts neither.
        return first.concat(second);
    }
}
