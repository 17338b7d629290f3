/*
 * Backs a RecyclerView in one of two modes fixed by the constructor: label/value rows read from
 * InfoItem entries, or size-table rows with five colored columns read from SizeRow entries. Every
 * Adapter callback switches on mode. The untyped host field is shared between the two modes. In
 * label/value mode it holds the binding of the most recently created or bound row. In size mode it
 * holds the Context used to resolve colors. In label/value mode, getBinding works only after a row
 * has been created, because host starts out null.
 */
package app.adapters;

import app.animation.ActivityBrightnessBinding;

import models.InfoItem;

import items.SizeRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InfoListAdapter extends RecyclerView.Adapter<ViewHolder> {
    // 0: label/value rows bound through a shared binding, 1: size table rows
    public final int mode;
    /**
     * Binding of the latest row in mode 0, Context in mode 1; the casts below depend on the mode
     * that matches what was stored.
     */
    public Object host;
    /**
     * InfoItem entries in mode 0, SizeRow entries in mode 1.
     */
    public List items;

    /**
     * Mode 0 constructor: the context is only null-checked and not kept, so host stays null until
     * the first row is created.
     */
    public InfoListAdapter(Context context, List items) {
        super();
        mode = 0;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "quiz");
        this.items = items;
    }

    /**
     * Mode 1 constructor: host must be a Context, because binding casts it to reach the resources
     * that give row colors.
     */
    public InfoListAdapter(Context host, ArrayList<SizeRow> items) {
        super();
        mode = 1;
        this.host = host;
        this.items = items;
    }

    @Override
    public final int getItemCount() {

        switch (this.mode){
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode){
            case 0:
                // In mode 0 a row's id is simply its position.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode){
            case 0:
                // Every position is its own view type, so RecyclerView only hands a recycled
                // holder back to the position it was created for.
                int itemViewType = position;
                return itemViewType;
            default:
                int viewType = super.getItemViewType(position);
                return viewType;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {

        switch (mode){
            case 0:
                RootHolder rootHolder = (RootHolder) holder;
                // Each row binds its own holder's views, also a holder reused after a scroll or
                // after the list changed (search).
                this.host = new ActivityBrightnessBinding((LinearLayout) rootHolder.itemView, (TextView) rootHolder.itemView.findViewById(2131362270), (TextView) rootHolder.itemView.findViewById(2131362271), 17, false);
                // After the rebuild above, getBinding returns this row's views rather than those
                // of the row created last.
                ActivityBrightnessBinding activityBrightnessBinding = this.getBinding();
                String label = ((InfoItem) this.items.get(position)).label;
                activityBrightnessBinding.primaryText.setText(label);
                String value = ((InfoItem) this.items.get(position)).value;
                this.getBinding().secondaryText.setText(value);
                // The selected state is what TextViews with marquee ellipsizing need before they
                // scroll text that does not fit.
                this.getBinding().primaryText.setSelected(true);
                this.getBinding().secondaryText.setSelected(true);
                return;
            default:
                SizeHolder sizeHolder = (SizeHolder) holder;
                Context context = (Context) this.host;
                // The row's single color resource is resolved through the host Context and applied
                // to all five columns; the us, euro, uk, cm and inches strings fill them in that
                // order.
                sizeHolder.usText.setTextColor(context.getResources().getColor(((SizeRow) this.items.get(position)).color));
                String us = ((SizeRow) this.items.get(position)).us;
                sizeHolder.usText.setText(us);
                int colorEuro = context.getResources().getColor(((SizeRow) this.items.get(position)).color);
                sizeHolder.euroText.setTextColor(colorEuro);
                String euro = ((SizeRow) this.items.get(position)).euro;
                sizeHolder.euroText.setText(euro);
                int colorUk = context.getResources().getColor(((SizeRow) this.items.get(position)).color);
                sizeHolder.ukText.setTextColor(colorUk);
                String uk = ((SizeRow) this.items.get(position)).uk;
                sizeHolder.ukText.setText(uk);
                int colorCm = context.getResources().getColor(((SizeRow) this.items.get(position)).color);
                sizeHolder.cmText.setTextColor(colorCm);
                String cm = ((SizeRow) this.items.get(position)).cm;
                sizeHolder.cmText.setText(cm);
                int colorInches = context.getResources().getColor(((SizeRow) this.items.get(position)).color);
                sizeHolder.inchesText.setTextColor(colorInches);
                String inches = ((SizeRow) this.items.get(position)).inches;
                sizeHolder.inchesText.setText(inches);
                return;

        }
    }

    /**
     * Returns host as a binding, throwing Kotlin's uninitialized-property exception while it is
     * still null; in mode 1 the cast fails instead, since host is a Context.
     */
    public ActivityBrightnessBinding getBinding() {
        ActivityBrightnessBinding activityBrightnessBinding = (ActivityBrightnessBinding) this.host;
        if (activityBrightnessBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            return activityBrightnessBinding;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (mode){
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558530, parent, false);
                int id;
                // Three child views are required. The first one missing throws a
                // NullPointerException naming its resource. The icon is checked but not kept in
                // the binding.
                ImageView icon = (ImageView) ViewBindings.findChildViewById(inflate, 2131362227);
                if (icon == null) {
                    id = 2131362227;
                    String s = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
                    throw new NullPointerException(s);
                } else {
                    TextView primaryText = (TextView) ViewBindings.findChildViewById(inflate, 2131362270);
                    if (primaryText == null) {
                        id = 2131362270;
                        String s = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
                        throw new NullPointerException(s);
                    } else {
                        TextView secondaryText = (TextView) ViewBindings.findChildViewById(inflate, 2131362271);
                        if (secondaryText == null) {
                            id = 2131362271;
                            String s = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
                            throw new NullPointerException(s);
                        } else {
                            ActivityBrightnessBinding binding = new ActivityBrightnessBinding((LinearLayout) inflate, primaryText, secondaryText, 17, false);
                            // Storing the new binding in host makes it the one getBinding returns
                            // until the next create or bind.
                            this.host = binding;
                            LinearLayout root = (LinearLayout) this.getBinding().root;
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return new RootHolder(root);
                        }
                    }
                }

            default:
                // Size rows use plain findViewById with no check, so a missing column view leaves
                // that holder field null.
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558533, parent, false);
                SizeHolder holder = new SizeHolder(view);
                holder.usText = (TextView) view.findViewById(2131362669);
                holder.euroText = (TextView) view.findViewById(2131362670);
                holder.ukText = (TextView) view.findViewById(2131362671);
                holder.cmText = (TextView) view.findViewById(2131362672);
                holder.inchesText = (TextView) view.findViewById(2131362673);
                return holder;
        }
    }
}
