package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the saved audio list: icon, title, duration and size. The adapter that inflates the row
 * assigns the views.
 */
public final class MusicHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public LinearLayout row;
    public TextView title;
    public TextView duration;
    public TextView size;

    public MusicHolder(View itemView) {
        super(itemView);
    }
}
