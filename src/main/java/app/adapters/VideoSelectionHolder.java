/*
 * Wraps a WorldClockBinding and passes its root, cast to ConstraintLayout, as the item view, so
 * the adapter reaches a row's children through binding.
 */
package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.WorldClockBinding;

public final class VideoSelectionHolder extends RecyclerView.ViewHolder {
    public final WorldClockBinding binding;

    public VideoSelectionHolder(WorldClockBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
