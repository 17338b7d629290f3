package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the size table: unit, minimum, maximum, forward and backward columns. The adapter that
 * inflates the row assigns the fields.
 */
public final class SizeHolder extends RecyclerView.ViewHolder {
    public TextView unitText;
    public TextView minText;
    public TextView maxText;
    public TextView forwardText;
    public TextView backwardText;

    public SizeHolder(View view) {
        super(view);
    }
}
