/*
 * Shows category cards in a RecyclerView and exposes a filter for searching them. The adapter
 * keeps the full list and a displayed list. Item count and binding read only the displayed list,
 * which starts out as the same list object as the full one. While the query field is non-empty,
 * binding makes the first case-insensitive match in each name bold and green. Card clicks go to a
 * ClickDispatcher built from this adapter and the row's holder.
 */
package app.adapters;

import kotlin.text.StringsKt;

import callbacks.CategoryListener;

import app.listeners.ClickDispatcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.galdanex.mobiletoolbox.smarttoolbox.models.CategoryModel;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Full category list as passed to the constructor; nothing in this class changes it.
     */
    public final ArrayList categories;
    /**
     * List the rows are drawn from: getItemCount and onBindViewHolder read only this field, so
     * assigning another list changes what is shown.
     */
    public ArrayList filtered;
    public final CategoryListener listener;
    public final String layout;
    /**
     * Search text used only for highlighting in onBindViewHolder; the empty string means no
     * highlight.
     */
    public String query;
    /**
     * Created once and given this adapter; getFilter hands out this same instance on every call.
     */
    public final CategoryFilter filter;

    public CategoryAdapter(Context context, ArrayList categoryModelList, CategoryListener listener, String layout) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(categoryModelList, "categoryModelList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(layout, "categoryLayout");
        this.categories = categoryModelList;
        this.listener = listener;
        this.layout = layout;
        this.query = "";
        this.filtered = categoryModelList;
        this.filter = new CategoryFilter(this);
    }

    @Override
    public final int getItemCount() {
        return this.filtered.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        CategoryHolder viewHolder = (CategoryHolder) holder;
        Object current = this.filtered.get(position);
        Intrinsics.checkNotNullExpressionValue(current, "get(...)");
        CategoryModel category = (CategoryModel) current;
        String categoryName = category.getCategoryName();
        if (Intrinsics.areEqual(this.query, "") || this.query.length() <= 0) {
            viewHolder.title.setText(categoryName);
        } else {
            // Highlight the part of the name that matches the search query
            String lowercaseText = categoryName.toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(lowercaseText, "toLowerCase(...)");
            String queryText = this.query;
            Locale defaultLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
            String queryLowercase = queryText.toLowerCase(defaultLocale);
            Intrinsics.checkNotNullExpressionValue(queryLowercase, "toLowerCase(...)");
            // The match is searched on copies of both strings lower-cased in the default locale,
            // so case is ignored, and the span is then placed on the original name. Example: name
            // "Tools" and query "OOL" give index 1 and end 4, so "ool" is highlighted.
            int matchIndex = StringsKt.indexOf(lowercaseText, queryLowercase, 0, false);
            // Computed before the -1 check but only used when a match was found.
            int matchEnd = this.query.length() + matchIndex;
            if (matchIndex != -1) {
                SpannableString spannableString = new SpannableString(categoryName);
                // A single empty state set matches every view state, so the highlight is green in
                // every state.
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.GREEN});
                // Size -1 keeps the text's own size and a null family keeps its typeface family,
                // so only the bold style and the color change.
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null);
                spannableString.setSpan(textAppearanceSpan, matchIndex, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.title.setText(spannableString);
            } else {
                viewHolder.title.setText(categoryName);
            }
        }
        viewHolder.detail.setText(category.getCategoryDetail());
        viewHolder.image.setImageResource(category.getCategoryImg());
        // A new dispatcher replaces the previous one on every bind; it receives this adapter, code
        // 5 and the holder.
        viewHolder.card.setOnClickListener(new ClickDispatcher(this, 5, viewHolder));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The exact string "List" picks one row layout; any other value, including a different
        // case, picks the other.
        int layoutResId = Intrinsics.areEqual(this.layout, "List") ? 2131558528 : 2131558529;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        Intrinsics.checkNotNull(itemView);
        CategoryHolder categoryHolder = new CategoryHolder(itemView);
        // The four views are looked up once here and kept in the holder, so binding does no
        // lookups; a missing view fails the non-null check with an exception.
        View imageView = itemView.findViewById(2131362258);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(...)");
        categoryHolder.image = (ImageView) imageView;
        View titleView = itemView.findViewById(2131362660);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        categoryHolder.title = (TextView) titleView;
        View detailView = itemView.findViewById(2131362635);
        Intrinsics.checkNotNullExpressionValue(detailView, "findViewById(...)");
        categoryHolder.detail = (TextView) detailView;
        View cardView = itemView.findViewById(2131361992);
        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        categoryHolder.card = (CardView) cardView;
        return categoryHolder;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }
}
