/*
 * Shows a spinner of aspect-ratio names taken from AspectRatios.items. onCreate inflates the
 * layout, checks every required view in order, and throws with the first missing one's name. It
 * then builds the binding and makes the window edge-to-edge. It copies each ratio's name into an
 * adapter list, so spinner position n names items.get(n), and hands the same items list to a
 * SpinnerSelectionListener.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import listeners.AspectRatio;
import listeners.AspectRatios;
import app.listeners.NavigationClickListener;

import listeners.SpinnerSelectionListener;

import databinding.ActivityLayoutBinding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AspectsRatiosActivity extends AppCompatActivity {
   public static final int DEFAULT_INDEX = 0;
   public ActivityLayoutBinding binding;

   /**
    * Returns binding or throws UninitializedPropertyAccessException naming "binding"; the throw
    * null after it is never reached.
    */
   public final ActivityLayoutBinding getBinding() {
      ActivityLayoutBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(2131558432, null, false);
      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // before any lookup.
      ConstraintLayout root = (ConstraintLayout)view;
      // missingId tracks the id being looked up so the throw below names the first absent view.
      int missingId = 2131362497;
      Spinner spinner = (Spinner)ViewBindings.findChildViewById(view, 2131362497);
      if (spinner != null) {
         missingId = 2131362658;
         TextView firstText = (TextView)ViewBindings.findChildViewById(view, 2131362658);
         if (firstText != null) {
            missingId = 2131362659;
            TextView secondText = (TextView)ViewBindings.findChildViewById(view, 2131362659);
            if (secondText != null) {
               missingId = 2131362662;
               TextView thirdText = (TextView)ViewBindings.findChildViewById(view, 2131362662);
               if (thirdText != null) {
                  missingId = 2131362663;
                  TextView fourthText = (TextView)ViewBindings.findChildViewById(view, 2131362663);
                  if (fourthText != null) {
                     missingId = 2131362664;
                     TextView fifthText = (TextView)ViewBindings.findChildViewById(view, 2131362664);
                     if (fifthText != null) {
                        missingId = 2131362754;
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                        if (toolbar != null) {
                           // Built only after the spinner, five text views and toolbar are all
                           // found.
                           this.binding = new ActivityLayoutBinding((ViewGroup)root, (View)spinner, firstText, secondText, thirdText, fourthText, fifthText, (View)toolbar);
                           this.setContentView((ConstraintLayout)this.getBinding().root);
                           Window window = this.getWindow();
                           // Draws behind transparent status and navigation bars; color 0 is fully
                           // transparent.
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                           window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                           window.setStatusBarColor(0);
                           window.setNavigationBarColor(0);
                           ((Toolbar)this.getBinding().toolbar).setNavigationOnClickListener(new NavigationClickListener(3, this));
                           // The spinner shows this same list, so spinner positions and indices
                           // into items stay aligned as long as both come from here.
                           List items = AspectRatios.items;
                           // Seeded with "", and the names are appended after it. For three ratios
                           // the list is ["", a, b, c] before the removal below and [a, b, c]
                           // after it.
                           ArrayList aspectRatiosAdapterList = CollectionsKt.arrayListOf(new String[]{""});
                           Iterator iterator = items.iterator();

                           while(iterator.hasNext()) {
                              aspectRatiosAdapterList.add(((AspectRatio)iterator.next()).name);
                           }

                           // Drop the empty entry the list was seeded with
                           aspectRatiosAdapterList.remove(aspectRatiosAdapterList.get(0));
                           // The same dropdown item layout is used for the closed spinner and its
                           // open list.
                           ArrayAdapter aspectRatiosAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, (List)aspectRatiosAdapterList);
                           aspectRatiosAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                           ((Spinner)this.getBinding().firstSelector).setAdapter(aspectRatiosAdapter);
                           ((Spinner)this.getBinding().firstSelector).setOnItemSelectedListener(new SpinnerSelectionListener(items, 2, this));
                           return;
                        }
                     }
                  }
               }
            }
         }
      }

      // Report the first required view that the layout lacks
      String resourceName = view.getResources().getResourceName(missingId);
      // getResourceName throws Resources.NotFoundException for an unknown id; otherwise the
      // message names the first view the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
