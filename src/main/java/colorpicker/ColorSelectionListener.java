package colorpicker;

/**
 * Receives a colour the user picked: a swatch in a colour list, or a position on the colour bar.
 */
public interface ColorSelectionListener {

    /**
     * @param color The picked colour as an ARGB int.
     */
    void onColorSelected(int color);
}
