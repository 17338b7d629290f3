/*
 * Adapter with two modes fixed by the constructor: a set of twelve color swatches built from color
 * resources, or music rows showing name, size, duration and an icon. The untyped host field holds
 * a LayoutInflater in swatch mode and the Context in music mode. onCreateViewHolder and
 * onBindViewHolder cast host to match the mode. In music mode each bind attaches a click
 * dispatcher and a long-click listener to the row, and the listener field carries the
 * VideoListContract that the long-click listener reports to.
 */
package app.adapters;

import contracts.VideoListContract;

import app.camera.ActivityNavigator;

import app.listeners.ClickDispatcher;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelMusic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MixedListAdapter extends RecyclerView.Adapter {
    // 0: color swatches, 1: music rows
    public final int mode;
    /**
     * LayoutInflater in mode 0, Context in mode 1.
     */
    public Object host;
    public final List items;
    /**
     * Set only by the music constructor, so it stays null in swatch mode; ItemLongClickListener
     * casts it to AllVideosList.
     */
    public Object listener;

    public MixedListAdapter(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Each color is resolved to an ARGB int once, here, and the order of these calls is the
        // order the swatches appear in.
        ArrayList colors = new ArrayList();
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131099687)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131099694)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131099778)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100454)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100471)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131099685)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100472)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100483)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100499)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100501)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100505)));
        colors.add(Integer.valueOf(ContextCompat.getColor(context, 2131100506)));
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        this.host = inflater;
        this.items = colors;
        LayoutInflater inflater2 = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater2, "from(...)");
        this.host = inflater2;
        this.mode = 0;
    }

    public MixedListAdapter(Context context, List items, VideoListContract itemClickListener) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "list");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.host = context;
        this.listener = itemClickListener;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                ColorHolder colorHolder = (ColorHolder) holder;
                Object current = this.items.get(position);
                // In this mode items are boxed ints, used directly as the swatch's background
                // color.
                int color = ((Number) current).intValue();
                colorHolder.swatch.setBackgroundColor(color);
                return;
            default:
                DetailedVideoHolder musicHolder = (DetailedVideoHolder) holder;
                Object item = this.items.get(position);

                ModelMusic music = (ModelMusic) item;
                musicHolder.title.setText(music.getMName());
                musicHolder.title.setEnabled(true);

                Context context = (Context) this.host;
                // The byte count becomes a short size string formatted for the context's locale.
                String sizeText = Formatter.formatFileSize(context, music.getMSize());

                musicHolder.size.setText(sizeText);

                String mDuration = music.getMDuration();
                String durationText = null;
                // Minutes and seconds are each taken modulo 60, so hours are dropped: 225000 ms
                // gives 03:45, while 3900000 ms (65 min) gives 05:00. A non-numeric string throws
                // NumberFormatException from parseLong.
                if (mDuration != null) {
                    // Duration is stored in milliseconds; shown as mm:ss
                    durationText = String.format(Locale.ENGLISH, "%02d:%02d", Arrays.copyOf(new Object[]{java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(Long.parseLong(mDuration)) % TimeUnit.HOURS.toMinutes(1L), TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(mDuration)) % TimeUnit.MINUTES.toSeconds(1L)}, 2));

                }

                // When the model has no duration, null is passed here.
                String durationLabel = ActivityNavigator.appendUnit(durationText, " Min");
                musicHolder.duration.setText(durationLabel);

                musicHolder.icon.setImageResource(2131231056);

                View row = musicHolder.row;
                // The row view is looked up without a check at creation, so a layout lacking it
                // fails here with an exception.
                Intrinsics.checkNotNull(row);
                // Both listeners are replaced on every bind, so a reused row always reports the
                // item it currently shows: code 7 and the item go to the dispatcher, mode 0 to the
                // long-click listener.
                row.setOnClickListener(new ClickDispatcher(this, 7, music));
                row.setOnLongClickListener(new ItemLongClickListener(this, musicHolder, music, 0));

                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Swatch rows use the inflater built in the constructor; ColorHolder sets up its
                // own click handling.
                view = ((LayoutInflater) this.host).inflate(2131558491, parent, false);
                Intrinsics.checkNotNull(view);

                return new ColorHolder(this, view);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Music rows get a new inflater from the host Context on each creation.
                LayoutInflater layoutInflater = LayoutInflater.from((Context) this.host);
                view = layoutInflater.inflate(2131558586, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                DetailedVideoHolder musicHolder = new DetailedVideoHolder(view);
                View findViewById = view.findViewById(2131362395);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                musicHolder.title = (TextView) findViewById;
                View findViewById2 = view.findViewById(2131362393);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                musicHolder.duration = (TextView) findViewById2;
                View findViewById3 = view.findViewById(2131362394);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                musicHolder.size = (TextView) findViewById3;
                View findViewById4 = view.findViewById(2131362247);
                Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
                musicHolder.icon = (ImageView) findViewById4;
                // Unlike the four lookups above, this one has no non-null check.
                musicHolder.row = (LinearLayout) view.findViewById(2131362272);
                return musicHolder;
        }
    }
}
