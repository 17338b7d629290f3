package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the size table; the adapter assigns the five column views after inflating the
 * row.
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
