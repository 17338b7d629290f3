package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the size table: US, EURO, UK, cm and inches columns. The adapter that
 * inflates the row assigns the fields.
 */
public final class SizeHolder extends RecyclerView.ViewHolder {
    public TextView usText;
    public TextView euroText;
    public TextView ukText;
    public TextView cmText;
    public TextView inchesText;

    /**
     * Fields start null, and one stays null when the row has no view with its id.
     */
    public SizeHolder(View view) {
        super(view);
    }
}
