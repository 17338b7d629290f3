/*
 * Plain holder wrapping a row's root view, with no fields of its own.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RootHolder extends ViewHolder {

    public RootHolder(View view) {
        super(view);
    }
}
