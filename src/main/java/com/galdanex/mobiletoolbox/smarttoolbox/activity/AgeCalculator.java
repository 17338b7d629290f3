/*
 * Lets the user pick a birth date with a DatePickerDialog. onCreate inflates the layout, checks
 * every required view in order, and throws with the first missing one's name. It then builds the
 * binding, makes the window edge-to-edge and gives both the toolbar navigation and the action
 * button an AgeDatePickerClickListener, told apart by 0 and 1. selectDate opens a dialog preset to
 * today and passes the day, month and year holders plus this activity to BirthDateSetListener. Six
 * not-null delegates hold birth and today date parts, and dateProperties lists their property
 * references in the same order.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import app.listeners.AgeDatePickerClickListener;
import app.listeners.BirthDateSetListener;

import databinding.ActivityTextToSpeechBinding;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Ref;

public final class AgeCalculator extends AppCompatActivity {
   /**
    * Property references for birthDay, birthMonth, birthYear, todayYear, todayMonth and toDay, in
    * the same order as the six delegate fields below.
    */
   public static final KProperty[] dateProperties;
   public ActivityTextToSpeechBinding binding;
   /**
    * A notNull delegate throws IllegalStateException if read before its first write, so each date
    * part must be set before it is used.
    */
   public final ReadWriteProperty birthDayDelegate = Delegates.INSTANCE.notNull();
   public final ReadWriteProperty birthMonthDelegate = Delegates.INSTANCE.notNull();
   public final ReadWriteProperty birthYearDelegate = Delegates.INSTANCE.notNull();
   public final ReadWriteProperty todayYearDelegate = Delegates.INSTANCE.notNull();
   public final ReadWriteProperty todayMonthDelegate = Delegates.INSTANCE.notNull();
   public final ReadWriteProperty toDayDelegate = Delegates.INSTANCE.notNull();

   static {
      MutablePropertyReference1Impl birthDayProperty = new MutablePropertyReference1Impl(AgeCalculator.class, "birthDay", "getBirthDay()I", 0);
      // The returned value is discarded; the same reference object is then stored as the first
      // array element.
      Reflection.mutableProperty1(birthDayProperty);
      dateProperties = new KProperty[]{birthDayProperty, new MutablePropertyReference1Impl(AgeCalculator.class, "birthMonth", "getBirthMonth()I", 0), new MutablePropertyReference1Impl(AgeCalculator.class, "birthYear", "getBirthYear()I", 0), new MutablePropertyReference1Impl(AgeCalculator.class, "todayYear", "getTodayYear()I", 0), new MutablePropertyReference1Impl(AgeCalculator.class, "todayMonth", "getTodayMonth()I", 0), new MutablePropertyReference1Impl(AgeCalculator.class, "toDay", "getToDay()I", 0)};
   }

   /**
    * Returns binding or throws UninitializedPropertyAccessException naming "binding"; the throw
    * null after it is never reached.
    */
   public final ActivityTextToSpeechBinding getBinding() {
      ActivityTextToSpeechBinding current = this.binding;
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
      View view = this.getLayoutInflater().inflate(2131558430, null, false);
      // missingId tracks the id being looked up so the throw below names the first absent view.
      int missingId = 2131361982;
      Button firstButton = (Button)ViewBindings.findChildViewById(view, 2131361982);
      if (firstButton != null) {
         missingId = 2131361988;
         Button secondButton = (Button)ViewBindings.findChildViewById(view, 2131361988);
         if (secondButton != null) {
            missingId = 2131362231;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362231);
            // The image view is only checked for presence; it is not passed to the binding.
            if (imageView != null) {
               missingId = 2131362286;
               LinearLayout layout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362286);
               if (layout != null) {
                  missingId = 2131362570;
                  TextView firstText = (TextView)ViewBindings.findChildViewById(view, 2131362570);
                  if (firstText != null) {
                     missingId = 2131362579;
                     TextView secondText = (TextView)ViewBindings.findChildViewById(view, 2131362579);
                     if (secondText != null) {
                        missingId = 2131362639;
                        TextView thirdText = (TextView)ViewBindings.findChildViewById(view, 2131362639);
                        if (thirdText != null) {
                           missingId = 2131362653;
                           TextView fourthText = (TextView)ViewBindings.findChildViewById(view, 2131362653);
                           if (fourthText != null) {
                              missingId = 2131362685;
                              TextView fifthText = (TextView)ViewBindings.findChildViewById(view, 2131362685);
                              if (fifthText != null) {
                                 missingId = 2131362754;
                                 Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                                 if (toolbar != null) {
                                    // Created only after all ten lookups succeed, so no binding
                                    // field can hold null.
                                    this.binding = new ActivityTextToSpeechBinding((ConstraintLayout)view, firstButton, secondButton, layout, firstText, secondText, thirdText, fourthText, fifthText, toolbar);
                                    this.setContentView((ConstraintLayout)this.getBinding().root);
                                    Window window = this.getWindow();
                                    // Clears translucency and draws behind transparent system
                                    // bars; color 0 is fully transparent.
                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                    window.setStatusBarColor(0);
                                    window.setNavigationBarColor(0);
                                    // Navigation and the action button share one listener class,
                                    // told apart by 0 and 1.
                                    this.getBinding().toolbar.setNavigationOnClickListener(new AgeDatePickerClickListener(this, 0));
                                    ((Button)this.getBinding().actionButton).setOnClickListener(new AgeDatePickerClickListener(this, 1));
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
    * view must be non-null or checkNotNullParameter throws NullPointerException; the view itself
    * is not otherwise used.
    */
   public final void selectDate(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      Calendar calendar = Calendar.getInstance();
      Ref.IntRef day = new Ref.IntRef();
      // Calendar.getInstance uses the device's default time zone and locale.
      day.element = calendar.get(Calendar.DAY_OF_MONTH);

      Ref.IntRef month = new Ref.IntRef();
      // Calendar.MONTH is zero-based, so March gives 2; DatePickerDialog expects the same
      // zero-based month.
      month.element = calendar.get(Calendar.MONTH);

      // Each part is kept in a Ref.IntRef holder so the same mutable object is shared with the
      // listener.
      Ref.IntRef year = new Ref.IntRef();
      year.element = calendar.get(Calendar.YEAR);

      // The dialog opens on today's date in a Holo light, min-width theme, and reports the chosen
      // date to BirthDateSetListener.
      Dialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_MinWidth, new BirthDateSetListener(day, month, year, this), year.element, month.element, day.element);
      Window window = dialog.getWindow();
      // Throws NullPointerException if the dialog has no window, which would otherwise fail on the
      // next line.
      Intrinsics.checkNotNull(window);
      // A transparent window background leaves only the dialog's own content visible.
      window.setBackgroundDrawable(new ColorDrawable(0));
      dialog.show();
   }
}
