/*
 * Holds an icon, a row layout and title, duration and size views for a detailed video row; the
 * constructor leaves all five fields null until assigned.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailedVideoHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public LinearLayout row;
    public TextView title;
    public TextView duration;
    public TextView size;

    public DetailedVideoHolder(View itemView) {
        super(itemView);
    }
}
