package app.adapters;

import android.view.View;
import android.widget.TextView;

import c1.Y_2;

/**
 * Fields stay null after construction and must be assigned by the code that inflates the row.
 */
public final class CompactVideoHolder extends Y_2 {
    public TextView pathView;
    public TextView durationView;
    public TextView titleView;
    public TextView sizeView;
    public TextView dateView;

    public CompactVideoHolder(View view) {
        super(view);
    }
}
