/*
 * Resistor color-code table. Each color carries its digit, its multiplier as a power of ten, and a
 * tolerance percent, or null where none is listed. Gold and silver have -1 as digit, unlike the
 * ten colors 0–9. For example, brown, black and red give 1, 0 and ×100, which is 1000.
 */
package app.listeners;

public enum ResistorColor {
    BLACK(0, 1.0d, null),
    BROWN(1, 1.0E1d, Double.valueOf(1.0d)),
    RED(2, 1.0E2d, Double.valueOf(2.0d)),
    ORANGE(3, 1.0E3d, null),
    YELLOW(4, 1.0E4d, null),
    GREEN(5, 1.0E5d, Double.valueOf(0.5d)),
    BLUE(6, 1.0E6d, Double.valueOf(0.25d)),
    VIOLET(7, 1.0E7d, Double.valueOf(0.1d)),
    GRAY(8, 1.0E8d, Double.valueOf(0.05d)),
    WHITE(9, 1.0E9d, null),
    GOLD(-1, 0.1d, Double.valueOf(5.0d)),
    SILVER(-1, 0.01d, Double.valueOf(10.0d));
    
    public final int bandValue;
    public final double multiplier;
    public final Double tolerance;

    ResistorColor(int bandValue, double multiplier, Double tolerance) {
        this.bandValue = bandValue;
        this.multiplier = multiplier;
        this.tolerance = tolerance;
    }
}
