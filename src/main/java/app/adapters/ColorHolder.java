/*
 * Holds one color-swatch row for MixedListAdapter: the swatch view is looked up once, and a single
 * ClickDispatcher with code 6 and this holder is attached to the row when it is created.
 */
package app.adapters;

import app.listeners.ClickDispatcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ColorHolder extends ViewHolder {
    public final View swatch;

    public ColorHolder(MixedListAdapter adapter, View view) {
        super(view);
        View findViewById = view.findViewById(2131362033);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.swatch = findViewById;
        view.setOnClickListener(new ClickDispatcher(adapter, 6, this));
    }
}
