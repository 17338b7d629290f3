package items;

/**
 * One row of a size table: the five column texts and the colour resource the adapter paints them
 * with.
 */
public final class SizeRow {
    public final String unit;
    public final String minimum;
    public final String maximum;
    public final String forward;
    public final String backward;
    public final int color;

    public SizeRow(String unit, String minimum, String maximum, String forward, String backward, int color) {
        this.unit = unit;
        this.minimum = minimum;
        this.maximum = maximum;
        this.forward = forward;
        this.backward = backward;
        this.color = color;
    }
}
