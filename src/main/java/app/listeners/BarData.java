/*
 * An immutable pair of a drawing colour and a ResistorColor item, with value equality over both
 * fields.
 */
package app.listeners;

import android.graphics.Color;

public final class BarData {

    /**
     * An ARGB colour int as produced by android.graphics.Color.
     */
    public final int color;

    public final ResistorColor item;

    public BarData() {
        // The default colour is green, even though the default item is RED.
        this(Color.GREEN, ResistorColor.RED);
    }

    public BarData(int color, ResistorColor barItem) {
        this.color = color;
        this.item = barItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another BarData with the same colour int and the identical item
            // constant.
            return (obj instanceof BarData) && this.color == ((BarData) obj).color && this.item == ((BarData) obj).item;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the colour hash plus the item hash, built from the same two fields
        // that equals compares.
        int colorHash = Integer.hashCode(this.color) * 31;
        return this.item.hashCode() + colorHash;
    }

    @Override
    public final String toString() {
        return "Bars(color=" + this.color + ", item=" + this.item + ")";
    }
}
