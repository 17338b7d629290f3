/*
 * Shows a logic gate screen. onCreate inflates the layout, checks each required child view, builds
 * a ToolScreenBinding, draws edge to edge and wires the toolbar back action. It then prints every
 * gate in GateCatalog.gates to standard output. Finally it fills the spinner with the names of all
 * GateType entries and attaches an ItemSelectedDispatcher for selections. getBinding is the single
 * access point to the binding and works only after onCreate has assigned it.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.ItemSelectedDispatcher;
import app.listeners.NavigationClickListener;
import app.listeners.LogicGate;
import app.listeners.GateType;
import app.listeners.GateCatalog;

import bindings.ToolScreenBinding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.views.LogicGateView;

import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import text.LabelFormatter;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class LogicGatesActivity extends AppCompatActivity {
    public static final int defaultGateIndex = 0;
    public ToolScreenBinding binding;

    /**
     * Returns the binding assigned in onCreate. While it is still null, Intrinsics throws
     * UninitializedPropertyAccessException, so the final throw null is not reached.
     */
    public final ToolScreenBinding getBinding() {
        if (this.binding != null) {
            var current = this.binding;
            if (current != null) {
                return current;
            }
        } else Intrinsics.throwUninitializedPropertyAccessException("binding");

        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so view is the layout root, which is
        // cast to ConstraintLayout below.
        View view = this.getLayoutInflater().inflate(2131558457, null, false);

        // Look up every required child view; the first one missing is reported below
        int id = 2131362184;
        // Each lookup first stores its id, so on failure id names the missing view. For example, a
        // missing gate view leaves id at 2131362315.
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
        if (spinner != null) {
            id = 2131362219;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131362315;
                LogicGateView gateView = (LogicGateView) ViewBindings.findChildViewById(view, id);
                if (gateView != null) {
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    id = 2131362643;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (firstText != null) {
                        id = 2131362644;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (secondText != null) {
                            id = 2131362645;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (thirdText != null) {
                                id = 2131362754;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    // The binding must be assigned before getBinding is called on
                                    // the next line; otherwise that call would throw.
                                    this.binding = new ToolScreenBinding(rootView, spinner, imageView, gateView, firstText, secondText, thirdText, toolbar);
                                    this.setContentView((ConstraintLayout) this.getBinding().rootView);

                                    // Draw edge to edge behind transparent system bars
                                    Window window = this.getWindow();
                                    // The bar colours only apply with FLAG_TRANSLUCENT_STATUS
                                    // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so these
                                    // steps come before the colour calls, where 0 means fully
                                    // transparent.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                    window.setStatusBarColor(0);
                                    window.setNavigationBarColor(0);

                                    ToolScreenBinding current = this.getBinding();
                                    NavigationClickListener navigationListener = new NavigationClickListener(11, this);
                                    ((Toolbar) current.toolbar).setNavigationOnClickListener(navigationListener);

                                    // Writes three lines per gate to standard output: its name,
                                    // description and truth table. An empty catalog prints
                                    // nothing.
                                    for (LogicGate gate : (List<LogicGate>) GateCatalog.gates) {
                                        String line = LabelFormatter.format("Gate: ", gate.name);
                                        PrintStream out = System.out;
                                        out.println(line);
                                        out.println("Description: " + gate.description);
                                        out.println("Truth Table: " + gate.truthTable);
                                    }

                                    EnumEntries gateTypes = GateType.ALL;
                                    // Because EnumEntries is a collection, collectionSizeOrDefault
                                    // returns its real size and the list is sized up front; the
                                    // default of 10 applies only to non-collections.
                                    ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gateTypes, 10));
                                    Iterator iterator = gateTypes.iterator();
                                    while (iterator.hasNext()) {
                                        // name() gives each enum constant's declared name, so
                                        // spinner position p shows the p-th GateType in
                                        // declaration order.
                                        names.add(((GateType) iterator.next()).name());
                                    }

                                    // The same built-in dropdown item layout is used both for the
                                    // closed spinner and for its dropdown rows.
                                    ArrayAdapter adapter = new ArrayAdapter<>(this,
                                            android.R.layout.simple_spinner_dropdown_item, names);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    ((Spinner) this.getBinding().spinner).setAdapter(adapter);
                                    current = this.getBinding();
                                    // Attached after the adapter is set, so the listener is
                                    // already in place for the initial selection the spinner
                                    // reports once it is laid out.
                                    ItemSelectedDispatcher selectionListener = new ItemSelectedDispatcher(1, this);
                                    ((Spinner) current.spinner).setOnItemSelectedListener(selectionListener);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the resource name of the stored id goes into
        // the NullPointerException message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
