/*
 * Holds five TextViews for a compact video row; the constructor only hands the item view to
 * RecyclerView, so the fields stay null until assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CompactVideoHolder extends RecyclerView.ViewHolder {
    public TextView pathView;
    public TextView durationView;
    public TextView titleView;
    public TextView sizeView;
    public TextView dateView;

    public CompactVideoHolder(View view) {
        super(view);
    }
}
