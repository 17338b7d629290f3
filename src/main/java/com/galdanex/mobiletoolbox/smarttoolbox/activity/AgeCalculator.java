package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import B0.j_2;

import F4.c_2;

import app.listeners.AgeDatePickerClickListener;
import app.listeners.BirthDateSetListener;

import databinding.ActivityTextToSpeechBinding;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import f.g;

import java.util.Calendar;

import y4.i_2;
import y4.m_2;
import y4.o_2;

/**
 * Age calculator screen: it lets the user pick a birth date and stores the date parts through
 * delegated int properties.
 */
public final class AgeCalculator extends g {
   /**
    * Property descriptors for the six delegated date fields, kept in the same order as the
    * delegate fields below.
    */
   public static final c_2[] dateProperties;
   public ActivityTextToSpeechBinding binding;
   /**
    * There is one delegate per date part; each is created with the same argument.
    */
   public final j_2 birthDayDelegate = new j_2(2);
   public final j_2 birthMonthDelegate = new j_2(2);
   public final j_2 birthYearDelegate = new j_2(2);
   public final j_2 todayYearDelegate = new j_2(2);
   public final j_2 todayMonthDelegate = new j_2(2);
   public final j_2 toDayDelegate = new j_2(2);

   static {
      i_2 birthDayProperty = new i_2(AgeCalculator.class, "birthDay", "getBirthDay()I");
      o_2.a.getClass();
      // Each entry pairs a property name with its getter signature; the getters return int.
      dateProperties = new c_2[]{birthDayProperty, new i_2(AgeCalculator.class, "birthMonth", "getBirthMonth()I"), new i_2(AgeCalculator.class, "birthYear", "getBirthYear()I"), new i_2(AgeCalculator.class, "todayYear", "getTodayYear()I"), new i_2(AgeCalculator.class, "todayMonth", "getTodayMonth()I"), new i_2(AgeCalculator.class, "toDay", "getToDay()I")};
   }

   /**
    * Throws instead of returning null if it is used before onCreate has built the binding.
    */
   public final ActivityTextToSpeechBinding getBinding() {
      ActivityTextToSpeechBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         y4.g.h("binding");
         throw null;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      LayoutInflater inflater = this.getLayoutInflater();
      View view = inflater.inflate(2131558430, (ViewGroup)null, false);
      // Updated before each lookup so the exception at the end names the first view that is
      // missing.
      int missingId = 2131361982;
      Button firstButton = (Button)com.bumptech.glide.c_2.o(view, 2131361982);
      if (firstButton != null) {
         missingId = 2131361988;
         Button secondButton = (Button)com.bumptech.glide.c_2.o(view, 2131361988);
         if (secondButton != null) {
            missingId = 2131362231;
            // The image view is only checked for being there; it is not passed into the binding.
            ImageView imageView = (ImageView)com.bumptech.glide.c_2.o(view, 2131362231);
            if (imageView != null) {
               missingId = 2131362286;
               LinearLayout layout = (LinearLayout)com.bumptech.glide.c_2.o(view, 2131362286);
               if (layout != null) {
                  missingId = 2131362570;
                  TextView firstText = (TextView)com.bumptech.glide.c_2.o(view, 2131362570);
                  if (firstText != null) {
                     missingId = 2131362579;
                     TextView secondText = (TextView)com.bumptech.glide.c_2.o(view, 2131362579);
                     if (secondText != null) {
                        missingId = 2131362639;
                        TextView thirdText = (TextView)com.bumptech.glide.c_2.o(view, 2131362639);
                        if (thirdText != null) {
                           missingId = 2131362653;
                           TextView fourthText = (TextView)com.bumptech.glide.c_2.o(view, 2131362653);
                           if (fourthText != null) {
                              missingId = 2131362685;
                              TextView fifthText = (TextView)com.bumptech.glide.c_2.o(view, 2131362685);
                              if (fifthText != null) {
                                 missingId = 2131362754;
                                 Toolbar toolbar = (Toolbar)com.bumptech.glide.c_2.o(view, 2131362754);
                                 if (toolbar != null) {
                                    // The root is cast to ConstraintLayout, so the layout's
                                    // top-level element must be one.
                                    this.binding = new ActivityTextToSpeechBinding((ConstraintLayout)view, firstButton, secondButton, layout, firstText, secondText, thirdText, fourthText, fifthText, toolbar);
                                    this.setContentView((ConstraintLayout)this.getBinding().root);
                                    Window window = this.getWindow();
                                    // Same window setup as the other screens: transparent system
                                    // bars with the content drawn behind them.
                                    window.clearFlags(67108864);
                                    window.addFlags(Integer.MIN_VALUE);
                                    window.getDecorView().setSystemUiVisibility(1024);
                                    window.setStatusBarColor(0);
                                    window.setNavigationBarColor(0);
                                    // The same listener class serves two roles: 0 for the
                                    // toolbar's back button and 1 for the action button.
                                    this.getBinding().toolbar.setNavigationOnClickListener((android.view.View.OnClickListener)(new AgeDatePickerClickListener(this, 0)));
                                    ((Button)this.getBinding().actionButton).setOnClickListener((android.view.View.OnClickListener)(new AgeDatePickerClickListener(this, 1)));
                                    return;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Report the first required view that the layout lacks
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Opens a date picker that starts on today's date. The picked values go to
    * BirthDateSetListener.
    */
   public final void selectDate(View view) {
      y4.g.e("view", view);
      Calendar calendar = Calendar.getInstance();
      m_2 day = new m_2();
      day.L = calendar.get(5);

      m_2 month = new m_2();
      // Calendar.MONTH is zero-based (January is 0), and that is the form DatePickerDialog
      // expects.
      month.L = calendar.get(2);

      m_2 year = new m_2();
      year.L = calendar.get(1);

      // The day, month and year holders are passed to the listener so that it can write the picked
      // values into them.
      Dialog dialog = (Dialog)(new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new BirthDateSetListener(day, month, year, this), year.L, month.L, day.L));
      Window window = dialog.getWindow();
      // Fails immediately if the dialog has no window, before the background is set.
      y4.g.b(window);
      // A transparent background, so only the dialog's themed content is visible.
      window.setBackgroundDrawable(new ColorDrawable(0));
      dialog.show();
   }
}
