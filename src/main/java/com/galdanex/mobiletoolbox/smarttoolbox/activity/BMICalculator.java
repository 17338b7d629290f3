/*
 * Sets up the BMI screen. onCreate inflates the layout and looks up its 27 required child views
 * one at a time. The first view that is absent stops it with a NullPointerException, before
 * anything is shown. The root and 19 of those views go into an ActivityBmiBinding. Next the system
 * bars are made transparent, and eight BmiClickListener instances and one SeekBarListener are
 * attached, each built with this activity and its own integer index. The public fields hold the
 * entry state with starting values. The binding must be assigned before any listener is wired, and
 * the nesting of the lookups enforces that order.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.BmiClickListener;
import app.listeners.SeekBarListener;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import databinding.ActivityBmiBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen state is kept in public fields. Every listener built in onCreate is given a reference to
 * this activity, so those listeners have access to the fields.
 */
public final class BMICalculator extends AppCompatActivity {
    public static final int DEFAULT_FLAG;
    /**
     * Null until onCreate has found every required view. Each later use reads this field again and
     * throws UninitializedPropertyAccessException naming "binding" if it is still null.
     */
    public ActivityBmiBinding binding;

    /**
     * Starting values for the age and weight counters, kept as ints. They stay 22 and 55 until
     * something writes these fields.
     */
    public int age = 22;
    /**
     * Starts at 0.0f by the Java default. onCreate assigns neither bmi nor bmiString, so bmiString
     * stays null until something sets it.
     */
    public float bmi;
    public int weight = 55;
    public String bmiString;
    /**
     * Held as a String, not a number, so any arithmetic on it needs parsing first. The starting
     * "170" equals the progress the height seek bar is given in onCreate.
     */
    public String height = "170";
    /**
     * Also a String, starting as "0", so any comparison with it is a string comparison rather than
     * a numeric one.
     */
    public String category = "0";

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * All setup happens here in one pass: find the views, build the binding, style the window,
     * then wire the listeners. A missing view aborts before setContentView, so a half-wired screen
     * is never shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls through to the framework's onCreate before any view work, as Android requires of
        // Activity subclasses.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource with no parent and attachToRoot false. The returned root
        // stands alone until setContentView adopts it, and every lookup below searches under this
        // root.
        View view = getLayoutInflater().inflate(2131558435, null, false);
        // missingId always holds the ID of the view being looked up, so if a lookup returns null the
        // exception at the end names the view that is missing from the layout.
        int missingId = 2131361793;
        // This first lookup is checked only for presence: the view is required but is not kept for
        // the binding. Each deeper level first sets missingId, then looks up that same ID and
        // tests the result for null.
        if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131361793)) != null) {
            missingId = 2131361938;
            // Views that are kept go into locals so the innermost level can hand them all to the
            // binding constructor. Each lookup is cast to a widget type, and a view of a different
            // type under that ID would throw ClassCastException here rather than the missing-view
            // error.
            LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361938);
            if (resultLayout != null) {
                missingId = 2131361948;
                TextView adultText = (TextView) ViewBindings.findChildViewById(view, 2131361948);
                if (adultText != null) {
                    missingId = 2131361949;
                    // Each lookup runs only when every earlier one succeeded. So when several
                    // views are absent, only the first in this order is reported.
                    TextView ageText = (TextView) ViewBindings.findChildViewById(view, 2131361949);
                    if (ageText != null) {
                        missingId = 2131361985;
                        Button seventhButton = (Button) ViewBindings.findChildViewById(view, 2131361985);
                        if (seventhButton != null) {
                            missingId = 2131362045;
                            // Presence-only check; this LinearLayout is required but never reaches
                            // the binding.
                            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131362045)) != null) {
                                missingId = 2131362065;
                                TextView bmiText = (TextView) ViewBindings.findChildViewById(view, 2131362065);
                                if (bmiText != null) {
                                    missingId = 2131362066;
                                    TextView childText = (TextView) ViewBindings.findChildViewById(view, 2131362066);
                                    if (childText != null) {
                                        missingId = 2131362067;
                                        TextView genderText = (TextView) ViewBindings.findChildViewById(view, 2131362067);
                                        if (genderText != null) {
                                            missingId = 2131362081;
                                            ImageView thirdButton = (ImageView) ViewBindings.findChildViewById(view, 2131362081);
                                            if (thirdButton != null) {
                                                missingId = 2131362082;
                                                ImageView fourthButton = (ImageView) ViewBindings.findChildViewById(view, 2131362082);
                                                if (fourthButton != null) {
                                                    missingId = 2131362159;
                                                    RelativeLayout firstButton = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362159);
                                                    if (firstButton != null) {
                                                        missingId = 2131362160;
                                                        // Presence-only check on an ImageView that is not
                                                        // bound.
                                                        if (((ImageView) ViewBindings.findChildViewById(view, 2131362160)) != null) {
                                                            missingId = 2131362185;
                                                            TextView heightText = (TextView) ViewBindings.findChildViewById(view, 2131362185);
                                                            if (heightText != null) {
                                                                missingId = 2131362198;
                                                                // Presence-only check on a RelativeLayout that is
                                                                // not bound.
                                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131362198)) != null) {
                                                                    missingId = 2131362255;
                                                                    ImageView fifthButton = (ImageView) ViewBindings.findChildViewById(view, 2131362255);
                                                                    if (fifthButton != null) {
                                                                        missingId = 2131362261;
                                                                        ImageView sixthButton = (ImageView) ViewBindings.findChildViewById(view, 2131362261);
                                                                        if (sixthButton != null) {
                                                                            missingId = 2131362262;
                                                                            ImageView statusImage = (ImageView) ViewBindings.findChildViewById(view, 2131362262);
                                                                            if (statusImage != null) {
                                                                                missingId = 2131362327;
                                                                                RelativeLayout secondButton = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362327);
                                                                                if (secondButton != null) {
                                                                                    missingId = 2131362328;
                                                                                    // Presence-only check on another ImageView that is
                                                                                    // not bound.
                                                                                    if (((ImageView) ViewBindings.findChildViewById(view, 2131362328)) != null) {
                                                                                        missingId = 2131362569;
                                                                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362569);
                                                                                        if (seekBar != null) {
                                                                                            missingId = 2131362736;
                                                                                            // Presence-only check on a TextView; the next lookup
                                                                                            // is the one that is kept.
                                                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131362736)) != null) {
                                                                                                missingId = 2131362737;
                                                                                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2131362737);
                                                                                                if (statusText != null) {
                                                                                                    missingId = 2131362744;
                                                                                                    TextView weightText = (TextView) ViewBindings.findChildViewById(view, 2131362744);
                                                                                                    if (weightText != null) {
                                                                                                        missingId = 2131362745;
                                                                                                        // Presence-only check on a TextView that is not
                                                                                                        // bound.
                                                                                                        if (((TextView) ViewBindings.findChildViewById(view, 2131362745)) != null) {
                                                                                                            missingId = 2131362754;
                                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                                                                                                            if (toolbar != null) {
                                                                                                                missingId = 2131362809;
                                                                                                                // The last required view. Reaching the body means
                                                                                                                // all 27 lookups succeeded, and this is the only
                                                                                                                // path on which onCreate returns normally.
                                                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, 2131362809)) != null) {
                                                                                                                    // The inflated root itself must be a ScrollView. Any
                                                                                                                    // other root type makes this cast throw
                                                                                                                    // ClassCastException.
                                                                                                                    ScrollView scrollView = (ScrollView) view;
                                                                                                                    // Takes the root plus 19 looked-up views in a fixed
                                                                                                                    // positional order; the eight presence-only views
                                                                                                                    // are not passed. Several arguments share a type,
                                                                                                                    // such as the TextViews and ImageViews. Swapping two
                                                                                                                    // of them would still compile but bind the wrong
                                                                                                                    // views.
                                                                                                                    this.binding = new ActivityBmiBinding(scrollView, resultLayout, adultText, ageText, seventhButton, bmiText, childText, genderText, thirdButton, fourthButton, firstButton, heightText, fifthButton, sixthButton, statusImage, secondButton, seekBar, statusText, weightText, toolbar);
                                                                                                                    // Shows the same root that the binding holds, so the
                                                                                                                    // views reached through the binding are the ones on
                                                                                                                    // screen.
                                                                                                                    setContentView(scrollView);
                                                                                                                    // Lay out behind transparent status and navigation bars.
                                                                                                                    Window window = getWindow();
                                                                                                                    // Clearing this flag and adding the bar-backgrounds flag
                                                                                                                    // lets the window draw its own bar backgrounds, so
                                                                                                                    // the zero (transparent) colours set below take
                                                                                                                    // effect.
                                                                                                                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                                                                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                                                                                    // The fullscreen layout flag lets content
                                                                                                                    // extend under the status bar.
                                                                                                                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                                                                                    // An ARGB colour of 0 has zero alpha, so this line
                                                                                                                    // and the next make both bars fully see-through.
                                                                                                                    window.setStatusBarColor(0);
                                                                                                                    window.setNavigationBarColor(0);
                                                                                                                    // Each wiring step below reads the binding field
                                                                                                                    // again and guards it. binding was assigned a few
                                                                                                                    // lines above, so on this path the guard does not
                                                                                                                    // fire.
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding = this.binding;
                                                                                                                    // If the guard fires,
                                                                                                                    // throwUninitializedPropertyAccessException throws
                                                                                                                    // by itself, so control never reaches the throw null
                                                                                                                    // after it.
                                                                                                                    if (activityBMICalculatorBinding == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Eight BmiClickListener instances are built, each
                                                                                                                    // with this activity and a distinct index. Index 0
                                                                                                                    // is for the toolbar's navigation icon, and indexes
                                                                                                                    // 1 to 7 go to the controls wired below.
                                                                                                                    BmiClickListener onClickListener = new BmiClickListener(this, 0);
                                                                                                                    activityBMICalculatorBinding.toolbar.setNavigationOnClickListener(onClickListener);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding2 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding2 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Index 1 goes to adultCard and index 2 to
                                                                                                                    // childCard: separate instances of the same listener
                                                                                                                    // class.
                                                                                                                    BmiClickListener onClickListener2 = new BmiClickListener(this, 1);
                                                                                                                    activityBMICalculatorBinding2.adultCard.setOnClickListener(onClickListener2);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding3 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding3 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    BmiClickListener onClickListener3 = new BmiClickListener(this, 2);
                                                                                                                    activityBMICalculatorBinding3.childCard.setOnClickListener(onClickListener3);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding4 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding4 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // The height range is 0 to 300 and the bar starts at
                                                                                                                    // 170, matching the default height. The
                                                                                                                    // progress is set before the change listener is
                                                                                                                    // attached, so this initial value does not trigger
                                                                                                                    // the listener.
                                                                                                                    activityBMICalculatorBinding4.heightSeekBar.setMax(300);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding5 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding5 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // 170 lies inside the 0 to 300 range set just
                                                                                                                    // before. setMax has to come first, because a
                                                                                                                    // progress above the bar's current maximum is
                                                                                                                    // clamped to that maximum.
                                                                                                                    activityBMICalculatorBinding5.heightSeekBar.setProgress(170);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding6 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding6 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // SeekBarListener is built with index 0 and this
                                                                                                                    // activity. It is the only change listener on the
                                                                                                                    // height bar, so every later move of the bar is
                                                                                                                    // reported to it.
                                                                                                                    SeekBarListener seekBarListener = new SeekBarListener(this, 0);
                                                                                                                    activityBMICalculatorBinding6.heightSeekBar.setOnSeekBarChangeListener(seekBarListener);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding7 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding7 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    // Index 3 goes to weightPlusButton, 4 to
                                                                                                                    // agePlusButton, 5 to ageMinusButton and 6 to
                                                                                                                    // weightMinusButton. The indexes alternate between
                                                                                                                    // the weight and age controls rather than grouping
                                                                                                                    // them.
                                                                                                                    BmiClickListener onClickListener4 = new BmiClickListener(this, 3);
                                                                                                                    activityBMICalculatorBinding7.weightPlusButton.setOnClickListener(onClickListener4);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding8 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding8 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    BmiClickListener onClickListener5 = new BmiClickListener(this, 4);
                                                                                                                    activityBMICalculatorBinding8.agePlusButton.setOnClickListener(onClickListener5);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding9 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding9 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    BmiClickListener onClickListener6 = new BmiClickListener(this, 5);
                                                                                                                    activityBMICalculatorBinding9.ageMinusButton.setOnClickListener(onClickListener6);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding10 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding10 == null) {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    BmiClickListener onClickListener7 = new BmiClickListener(this, 6);
                                                                                                                    activityBMICalculatorBinding10.weightMinusButton.setOnClickListener(onClickListener7);
                                                                                                                    ActivityBmiBinding activityBMICalculatorBinding11 = this.binding;
                                                                                                                    if (activityBMICalculatorBinding11 != null) {
                                                                                                                        // Index 7, the last, goes to calculateButton. The
                                                                                                                        // return skips the missing-view throw at the end of
                                                                                                                        // the method.
                                                                                                                        activityBMICalculatorBinding11.calculateButton.setOnClickListener(new BmiClickListener(this, 7));
                                                                                                                        return;
                                                                                                                    } else {
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                        throw null;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some required view is absent. It reports the resource name of
        // the ID in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
