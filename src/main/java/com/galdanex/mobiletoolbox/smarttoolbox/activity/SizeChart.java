/*
 * Shows two shoe size conversion tables. onCreate finds two RecyclerViews and two title TextViews,
 * wraps them in a ConvertBinding, and makes the window draw behind transparent system bars. It
 * then builds one list of SizeRow entries for men and one for women, each starting with a header
 * row. Each list goes into an InfoListAdapter, and the adapters are attached to the lists, each
 * list with its own LinearLayoutManager. All table data is written into this method; nothing is
 * loaded or changed after creation.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.camera.ConvertBinding;

import items.SizeRow;

import app.adapters.InfoListAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SizeChart extends AppCompatActivity {
    

    /**
     * Assigned in onCreate before any other use. Reads made earlier go through getBinding, which
     * fails with a named exception.
     */
    public ConvertBinding binding;

    /**
     * Returns the stored binding. Before onCreate assigns it, Intrinsics throws Kotlin's
     * UninitializedPropertyAccessException naming binding.
     */
    public final ConvertBinding getBinding() {
        ConvertBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(2131558480, null, false);
        // Each missingId assignment comes before its lookup, so the exception at the end names the
        // first of the five views the layout lacks.
        int missingId = 2131362533;
        RecyclerView firstList = (RecyclerView)ViewBindings.findChildViewById(view, 2131362533);
        if (firstList != null) {


            missingId = 2131362534;
            RecyclerView secondList = (RecyclerView)ViewBindings.findChildViewById(view, 2131362534);
            if (secondList != null) {


                missingId = 2131362754;
                Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                if (toolbar != null) {


                    missingId = 2131362780;
                    TextView firstTitle = (TextView)ViewBindings.findChildViewById(view, 2131362780);
                    if (firstTitle != null) {


                        missingId = 2131362781;
                        TextView secondTitle = (TextView)ViewBindings.findChildViewById(view, 2131362781);
                        if (secondTitle != null) {

                            // The root is cast to ConstraintLayout, so the layout's root must be
                            // that type. The code below reads the views back from the binding as
                            // menTable, womenTable, menTitle and womenTitle.
                            this.binding = new ConvertBinding((ConstraintLayout)view, firstList, secondList, firstTitle, secondTitle, 9);
                            this.setContentView((ConstraintLayout)this.getBinding().root);

                            // Clearing translucency, drawing bar backgrounds, laying out
                            // fullscreen and making both bars transparent together let the tables
                            // draw behind the system bars.
                            Window window = this.getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            window.setStatusBarColor(Color.TRANSPARENT);
                            window.setNavigationBarColor(Color.TRANSPARENT);
                            // Row order here is the display order, so the header row must be added
                            // before the size rows.
                            ArrayList menSizes = new ArrayList();
                            // The header row uses the same five columns as the data rows. Its last
                            // argument differs from the one passed by every data row below.
                            SizeRow row = new SizeRow("US", "EURO", "UK", "CM", "INCHES", 2131099686);
                            menSizes.add(row);
                            // Columns are US, EURO, UK, cm and inches. The values are strings
                            // shown as written, so ranges such as "40-41" stay text.
                            row = new SizeRow("6", "39", "5.5", "23.5", "9.25", 2131100501);
                            // Each following row moves up by half a US size, until US 12, after
                            // which the steps are whole sizes.
                            menSizes.add(row);
                            row = new SizeRow("6.5", "39", "6", "24.1", "9.5", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("7", "40", "6.5", "24.4", "9.62", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("7.5", "40-41", "7", "24.8", "9.75", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("8", "41", "7.5", "25.4", "9.93", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("8.5", "41-42", "8", "25.7", "10.12", 2131100501);
                            menSizes.add(row);
                            // Example read across one row: US 9 equals EURO 42, UK 8.5, 26 cm and
                            // 10.25 inches.
                            row = new SizeRow("9", "42", "8.5", "26", "10.25", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("9.5", "42-43", "9", "26.7", "10.43", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("10", "43", "9.5", "27", "10.56", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("10.5", "43-44", "10", "27.3", "10.75", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("11", "44", "10.5", "27.9", "10.93", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("11.5", "44-45", "11", "28.3", "11.12", 2131100501);
                            menSizes.add(row);
                            // From US 12 upward, the UK column equals the US size instead of being
                            // half a size lower.
                            row = new SizeRow("12", "45", "12", "28.6", "11.25", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("13", "46", "13", "29.4", "11.56", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("14", "47", "14", "30.2", "11.87", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("15", "48", "15", "31", "12.18", 2131100501);
                            menSizes.add(row);
                            row = new SizeRow("16", "49", "16", "31.8", "12.5", 2131100501);
                            menSizes.add(row);
                            // menAdapter gets 18 rows: the header plus 17 sizes from US 6 to US
                            // 16.
                            InfoListAdapter menAdapter = new InfoListAdapter(this, menSizes);
                            // The women's table keeps the same header-then-rows order. Its UK
                            // column is the US size minus 2 in every row; for example, US 7 is UK
                            // 5.
                            ArrayList womenSizes = new ArrayList();
                            row = new SizeRow("US", "EURO", "UK", "CM", "INCHES", 2131099686);
                            womenSizes.add(row);
                            row = new SizeRow("4", "35", "2", "20.8", "8.18", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("4.5", "35", "2.5", "21.3", "8.37", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("5", "35-36", "3", "21.6", "8.5", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("5.5", "36", "3.5", "22.2", "8.75", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("6", "36-37", "4", "22.5", "8.87", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("6.5", "37", "4.5", "23", "9.06", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("7", "37-38", "5", "23.5", "9.25", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("7.5", "38", "5.5", "23.8", "9.37", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("8", "38-39", "6", "24.1", "9.5", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("8.5", "39", "6.5", "24.6", "9.68", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("9", "39-40", "7", "25.1", "9.87", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("9.5", "40", "7.5", "25.4", "10", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("10", "40-41", "8", "25.9", "10.18", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("10.5", "41", "8.5", "26.2", "10.31", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("11", "41-42", "9", "26.7", "10.5", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("11.5", "42", "9.5", "27.1", "10.68", 2131100501);
                            womenSizes.add(row);
                            row = new SizeRow("12", "42-43", "10", "27.6", "10.87", 2131100501);
                            womenSizes.add(row);
                            // womenAdapter gets 18 rows: the header plus 17 sizes from US 4 to US
                            // 12, in half steps.
                            InfoListAdapter womenAdapter = new InfoListAdapter(this, womenSizes);
                            ((TextView)this.getBinding().womenTitle).setText("Woman Shoes Size");
                            ((TextView)this.getBinding().menTitle).setText("Man Shoes Size");
                            // Each RecyclerView needs its own manager, because a manager can be
                            // attached to one view only.
                            LinearLayoutManager womenManager = new LinearLayoutManager(this);
                            // Both managers use the default vertical orientation, so each table
                            // scrolls top to bottom.
                            LinearLayoutManager menManager = new LinearLayoutManager(this);
                            ((RecyclerView)this.getBinding().womenTable).setLayoutManager(womenManager);
                            ((RecyclerView)this.getBinding().menTable).setLayoutManager(menManager);
                            ((RecyclerView)this.getBinding().womenTable).setAdapter(womenAdapter);
                            ((RecyclerView)this.getBinding().menTable).setAdapter(menAdapter);
                            return;
                        }
                    }
                }
            }
        }

        // A required child view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
