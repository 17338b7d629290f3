package app.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import c1.Y_2;

import databinding.WorldClockBinding;

public final class VideoSelectionHolder extends Y_2 {
    public final WorldClockBinding binding;

    public VideoSelectionHolder(WorldClockBinding binding) {
        // The binding root is cast to ConstraintLayout, so the row layout must have one at its
        // root.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
