/*
 * Shows a searchable list of countries. onCreate inflates the layout, checks that a search view, a
 * search icon, a list and a toolbar are present, wraps them in a ConvertBinding and sets the
 * window to draw edge to edge with transparent bars. It then turns each entry from
 * CountryRepository into an InfoItem whose title is a flag emoji built from the ISO letters
 * followed by the name, with the dial code as the second field. The items go to an InfoListAdapter
 * on the RecyclerView. The toolbar, the icon and the search view get listeners built with this
 * activity, so they can reach its public binding, infoItems and infoAdapter fields.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.adapters.InfoListAdapter;
import app.camera.ConvertBinding;

import app.listeners.CodePointToStringFunction;
import listeners.CountryCode;
import app.listeners.CountryCodesClickListener;
import app.listeners.SearchCloseListener;
import app.listeners.SearchQueryListener;

import models.InfoItem;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SearchView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.collections.CollectionsKt;

import repository.CountryRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Locale;

/** @noinspection ClassEscapesDefinedScope*/
public final class CountryCodes extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    /**
     * Set only in onCreate, after all four required views are found. Read it through getBinding.
     */
    public ConvertBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the binding that onCreate set. Before that, the Kotlin intrinsic throws an
     * UninitializedPropertyAccessException naming "binding", so the trailing return is never
     * reached.
     */
    public final ConvertBinding getBinding() {
        ConvertBinding convertBinding = this.binding;
        if (convertBinding != null) {
            return convertBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public InfoListAdapter infoAdapter;
    /**
     * Filled once in onCreate with one item per repository entry, in repository order. The adapter
     * is built over this same list object.
     */
    public final ArrayList<InfoItem> infoItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached. setContentView attaches the root later.
        View view = getLayoutInflater().inflate(2131558446, null, false);
        // Each lookup first stores its id here. If the search view is found but the icon is not,
        // this holds the icon's id, so the error names the first view that is missing.
        int missingId = 2131362222;
        SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, 2131362222);
        if (searchView != null) {
            missingId = 2131362234;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362234);
            if (searchIcon != null) {
                missingId = 2131362265;
                RecyclerView codesList = (RecyclerView) ViewBindings.findChildViewById(view, 2131362265);
                if (codesList != null) {
                    missingId = 2131362754;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                    if (toolbar != null) {
                        this.binding = new ConvertBinding((ConstraintLayout) view, searchView, searchIcon, codesList,
                                toolbar, 5);
                        setContentView((ConstraintLayout) getBinding().root);
                        Window window = getWindow();
                        // Clearing translucency, drawing the bar backgrounds and laying out
                        // fullscreen let the content extend under the status bar. A colour of 0
                        // makes both bars fully transparent.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new CountryCodesClickListener(this, 0));
                        ((RecyclerView) getBinding().recyclerView).setLayoutManager(new LinearLayoutManager(this));
                        // The count is taken once, so getAll must return a list of at least this
                        // size on every call inside the loop.
                        int size = CountryRepository.getAll().size();
                        for (int i = 0; i < size; i++) {
                            CountryCode countryCode = CountryRepository.getAll().get(i);
                            // Locale.ROOT keeps letters such as 'i' from changing case by device
                            // locale. Regional indicator symbols exist only for A to Z.
                            String isoString = countryCode.isoString.toUpperCase(Locale.ROOT);
                            ArrayList<Integer> codePoints = new ArrayList<>(isoString.length());
                            // For "US": 'U' is 85 and 'S' is 83, giving code points 127482 and
                            // 127480. Together these render as one flag.
                            for (int j = 0; j < isoString.length(); j++) {
                                // Shift each letter into the regional indicator symbols that form a flag emoji
                                codePoints.add(Integer.valueOf(Character.codePointAt(String.valueOf(isoString.charAt(j)), 0)
                                        + 127397));
                            }
                            // Empty separator, prefix and postfix join the symbols directly. Limit
                            // -1 means no truncation, so "..." is never added. The function turns
                            // each code point into its string.
                            String flag = CollectionsKt.joinToString(codePoints, "", "", "",
                                    -1, "...", CodePointToStringFunction.INSTANCE);
                            // Every row gets the same drawable id. The three spaces separate the
                            // flag from the country name in the title.
                            infoItems.add(new InfoItem(flag + "   " + countryCode.name, countryCode.dialCode, 2131231012));
                        }
                        this.infoAdapter = new InfoListAdapter(this, infoItems);
                        RecyclerView recyclerView = (RecyclerView) getBinding().recyclerView;
                        InfoListAdapter infoAdapter = this.infoAdapter;
                        // The adapter was assigned just above, so this check always passes.
                        if (infoAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
                            throw null;
                        }
                        recyclerView.setAdapter(infoAdapter);
                        ((ImageView) getBinding().searchIcon).setOnClickListener(new CountryCodesClickListener(this, 1));
                        ((SearchView) getBinding().searchView).setOnCloseListener(new SearchCloseListener(this, 0));
                        ((SearchView) getBinding().searchView).setOnQueryTextListener(new SearchQueryListener(this, 0));
                        return;
                    }
                }
            }
        }
        // Turns the stored id into its resource name for the message. Throwing stops onCreate
        // before any content view is set.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
