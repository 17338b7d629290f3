/*
 * Builds a resistor color-band picker screen. onCreate inflates the layout and looks up each
 * required child in turn, throwing with the first missing view's resource name. Only when all are
 * found does it assign binding and make the window edge-to-edge. It then seeds the ResistorView
 * with four bars and fills four ChipGroups through addChips, one per band index 0 to 3. addChips
 * records each group's initially selected chip in chipsByGroupId and gives every chip a listener
 * that knows its group, color, list and band. binding must be assigned before getBinding is
 * called, which is why every view access follows the assignment.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.BarData;
import app.listeners.InductorColorClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.ResistorColor;

import databinding.ActivityLayoutBinding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.galdanex.mobiletoolbox.smarttoolbox.views.ResistorView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ActivityScience extends AppCompatActivity {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Set once in onCreate after every required view is found; until then getBinding throws.
    */
   public ActivityLayoutBinding binding;
   /**
    * Maps a ChipGroup's view id to the chip currently shown as selected in that group; addChips
    * fills it with each group's chip at position 1, and insertion order follows the band order 0
    * to 3.
    */
   public final LinkedHashMap<Integer, Chip> chipsByGroupId = new LinkedHashMap<>();
   /**
    * Holds one default bar so the list is never empty before onCreate replaces it with the four
    * real bars.
    */
   public List<BarData> barColors = CollectionsKt.arrayListOf(new BarData[]{new BarData()});

   /**
    * Returns binding or throws UninitializedPropertyAccessException naming "binding".
    */
   public final ActivityLayoutBinding getBinding() {
      ActivityLayoutBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         // Never reached, because the call above always throws; the line only lets the branch end
         // without a return value.
         throw null;
      }
   }

   /**
    * nameList and colorList are paired by position, so colorList needs at least as many entries as
    * nameList, and each entry must be a color string Color.parseColor accepts, or it throws
    * IllegalArgumentException. index is the band position handed to each chip's listener. An empty
    * or one-item nameList adds no selected chip and leaves the group out of chipsByGroupId.
    */
   public final void addChips(ChipGroup groupView, List nameList, List colorList, int index) {
      int count = nameList.size();

      for(int i = 0; i < count; ++i) {
         Chip chip = new Chip(this, null);
         chip.setText((CharSequence)nameList.get(i));
         // Fixed width in pixels, so chips line up in a grid regardless of label length.
         chip.setWidth(100);
         ColorStateList chipColor = ColorStateList.valueOf(Color.parseColor((String)colorList.get(i)));
         Intrinsics.checkNotNullExpressionValue(chipColor, "valueOf(...)");
         // Each listener gets the group, this chip's own color, the whole color list, its position
         // i and the band index, so one listener class can serve every chip in all four groups.
         chip.setOnClickListener(new InductorColorClickListener(this, groupView, chipColor, colorList, i, index));
         groupView.addView(chip);
         // The second chip of each group starts out selected
         if (i == 1) {
            chip.setSelected(true);
            // The orange 4-pixel stroke plus a fill in the chip's own color marks it as chosen.
            // For the first two groups position 1 is Brown (#8B4513); for the multiplier and
            // tolerance groups it is Gold. This matches the bars seeded in onCreate.
            chip.setChipStrokeWidth(4.0F);
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#FF9800")));
            chip.setChipBackgroundColor(chipColor);
            // Keyed by the group's view id, so each group holds at most one entry, and a later put
            // for the same group replaces it.
            this.chipsByGroupId.put(groupView.getId(), chip);
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflated without a parent; the root is attached later by setContentView.
      View view = this.getLayoutInflater().inflate(2131558477, null, false);
      // missingId always holds the id being looked up, so if a lookup fails the code below names
      // exactly that view.
      int missingId = 2131362015;
      ChipGroup chipGroup1 = (ChipGroup)ViewBindings.findChildViewById(view, 2131362015);
      if (chipGroup1 != null) {
         missingId = 2131362016;
         ChipGroup chipGroup2 = (ChipGroup)ViewBindings.findChildViewById(view, 2131362016);
         if (chipGroup2 != null) {
            missingId = 2131362017;
            ChipGroup chipGroup3 = (ChipGroup)ViewBindings.findChildViewById(view, 2131362017);
            if (chipGroup3 != null) {
               missingId = 2131362018;
               ChipGroup chipGroup4 = (ChipGroup)ViewBindings.findChildViewById(view, 2131362018);
               if (chipGroup4 != null) {
                  // The layout's root must be a ConstraintLayout, or this cast throws
                  // ClassCastException.
                  ConstraintLayout root = (ConstraintLayout)view;
                  missingId = 2131362514;
                  ResistorView resistorView = (ResistorView)ViewBindings.findChildViewById(view, 2131362514);
                  if (resistorView != null) {
                     missingId = 2131362716;
                     TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362716);
                     if (textView != null) {
                        missingId = 2131362754;
                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                        if (toolbar != null) {
                           this.binding = new ActivityLayoutBinding(root, chipGroup1, chipGroup2, chipGroup3, chipGroup4, resistorView, textView, toolbar);
                           this.setContentView((ConstraintLayout)this.getBinding().root);
                           Window window = this.getWindow();
                           // These five steps draw content behind a transparent status bar and
                           // navigation bar: color 0 is fully transparent.
                           window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                           window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                           window.setStatusBarColor(0);
                           window.setNavigationBarColor(0);
                           ((Toolbar)this.getBinding().toolbar).setNavigationOnClickListener(new NavigationClickListener(1, this));
                           ResistorColor brownColor = ResistorColor.BROWN;
                           ResistorColor goldColor = ResistorColor.GOLD;
                           // Four bars, brown, brown, gold, gold, matching the chips preselected
                           // at position 1 in the four groups, so the drawing and the selection
                           // agree at start.
                           this.barColors = CollectionsKt.arrayListOf(new BarData[]{new BarData(2131099694, brownColor), new BarData(2131099694, brownColor), new BarData(2131099775, goldColor), new BarData(2131099775, goldColor)});
                           ((ResistorView)this.getBinding().displayView).setBarsColor(this.barColors);

                           // Names and hex codes in these three pairs of lists are matched by
                           // position: ten digit colors, seven multipliers, seven tolerances.
                           List colorNames = CollectionsKt.listOf(new String[]{"Black", "Brown", "Red", "Orange", "Yellow", "Green", "Blue", "Violet", "Gray", "White"});
                           List colorCodes = CollectionsKt.listOf(new String[]{"#000000", "#8B4513", "#FF0000", "#FFA500", "#FFFF00", "#008000", "#0000FF", "#EE82EE", "#808080", "#FFFFFFFF"});
                           List multiplierNames = CollectionsKt.listOf(new String[]{"Silver", "Gold", "Black", "Brown", "Red", "Orange", "Yellow"});
                           List multiplierCodes = CollectionsKt.listOf(new String[]{"#C0c0c0", "#FFD700", "#000000", "#8B4513", "#FF0000", "#FFA500", "#FFFF00"});
                           List toleranceNames = CollectionsKt.listOf(new String[]{"Silver", "Gold", "Brown", "Green", "Blue", "Violet", "Gray"});
                           List toleranceCodes = CollectionsKt.listOf(new String[]{"#C0c0c0", "#FFD700", "#8B4513", "#008000", "#0000FF", "#EE82EE", "#808080"});
                           chipGroup1 = (ChipGroup)this.getBinding().firstSelector;
                           Intrinsics.checkNotNullExpressionValue(chipGroup1, "chipGroup1");
                           // Band indices 0 and 1 share the ten digit colors; 2 takes multipliers
                           // and 3 tolerances.
                           this.addChips(chipGroup1, colorNames, colorCodes, 0);
                           chipGroup2 = (ChipGroup)this.getBinding().secondSelector;
                           Intrinsics.checkNotNullExpressionValue(chipGroup2, "chipGroup2");
                           this.addChips(chipGroup2, colorNames, colorCodes, 1);
                           chipGroup3 = (ChipGroup)this.getBinding().thirdSelector;
                           Intrinsics.checkNotNullExpressionValue(chipGroup3, "chipGroup3");
                           this.addChips(chipGroup3, multiplierNames, multiplierCodes, 2);
                           chipGroup4 = (ChipGroup)this.getBinding().fourthSelector;
                           Intrinsics.checkNotNullExpressionValue(chipGroup4, "chipGroup4");
                           this.addChips(chipGroup4, toleranceNames, toleranceCodes, 3);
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
      // getResourceName throws Resources.NotFoundException if the id is unknown; otherwise the
      // message names the first absent view, for example the toolbar's entry when only the toolbar
      // is missing.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
