package items;

/**
 * One row of a size table: the five column texts (US, EURO, UK, cm and inches) and the colour
 * resource the adapter paints them with.
 */
public final class SizeRow {
    /**
     * All five columns are kept as text and are shown exactly as given.
     */
    public final String us;
    public final String euro;
    public final String uk;
    public final String cm;
    public final String inches;
    /**
     * A colour resource id, not a colour value; the adapter resolves it.
     */
    public final int color;

    public SizeRow(String us, String euro, String uk, String cm, String inches, int color) {
        this.us = us;
        this.euro = euro;
        this.uk = uk;
        this.cm = cm;
        this.inches = inches;
        this.color = color;
    }
}
