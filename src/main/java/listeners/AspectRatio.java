package listeners;

/**
 * One aspect ratio of the aspect-ratio screen: its name such as "16:9", its width and height
 * parts, common pixel sizes in that ratio and where it is used.
 */
public final class AspectRatio {
    public final String name;
    public final int width;
    public final int height;
    public final String resolutions;
    public final String usage;

    public AspectRatio(String name, int width, int height, String resolutions, String usage) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.resolutions = resolutions;
        this.usage = usage;
    }

    /** Width divided by height, for example 1.78 for 16:9. */
    public double getDecimal() {
        // The cast avoids integer division, so 16 / 9 gives 1.78 rather than 1. A height of zero
        // gives infinity.
        return (double) width / height;
    }

    /** "Landscape", "Portrait" or "Square". */
    public String getOrientation() {
        // Compares the stored parts, so 16:9 is Landscape, 9:16 Portrait and 1:1 Square.
        if (width > height) {
            return "Landscape";
        }
        return width < height ? "Portrait" : "Square";
    }
}
