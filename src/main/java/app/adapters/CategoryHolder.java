/*
 * Holds the title, detail text, image and card views of one category row; CategoryAdapter fills
 * these fields when it creates the row.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CategoryHolder extends ViewHolder {
    public TextView title;
    public TextView detail;
    public ImageView image;
    public CardView card;

    public CategoryHolder(View view) {
        super(view);
    }
}
