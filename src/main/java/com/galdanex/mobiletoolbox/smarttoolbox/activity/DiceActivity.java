/*
 * Sets up a dice screen. onCreate inflates a LinearLayout, checks that two die images, a switch, a
 * toolbar and a text view exist, and wraps all but the text view in a WorldClockBinding. After
 * setting edge-to-edge drawing with transparent bars, it loads a sound into a MediaPlayer and
 * hides the second die image while displayMode is 1. It then attaches DiceClickListener and
 * CheckChangeListener instances, each built with this activity, to the toolbar, the roll area and
 * the switch. The random source, image ids, limits and mode are public fields that those listeners
 * can read, and onDestroy releases the player.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import app.listeners.CheckChangeListener;
import app.listeners.DiceClickListener;

import databinding.WorldClockBinding;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/** @noinspection ClassEscapesDefinedScope*/
public final class DiceActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;
    public WorldClockBinding binding;
    public MediaPlayer mediaPlayer;
    public final int maxRoll = 20;
    public final int rollLimit = 10;
    /**
     * Six drawable resource ids, so any index into this array must lie in 0 to 5.
     */
    public final int[] diceImages = new int[]{2131230941, 2131230942, 2131230943, 2131230944, 2131230945, 2131230946};
    public final Random random = new Random();
    /**
     * onCreate reads this only once, to decide whether the second die image starts hidden.
     * Changing it later does not affect that method.
     */
    public int displayMode = 1;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the binding set in onCreate. Before that, the Kotlin intrinsic throws an
     * UninitializedPropertyAccessException naming "binding", so the return null is never reached.
     */
    public final WorldClockBinding getBinding() {
        WorldClockBinding worldClockBinding = this.binding;
        if (worldClockBinding != null) {
            return worldClockBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's root must be a LinearLayout, or this cast fails before any lookup runs.
        View view = getLayoutInflater().inflate(2131558449, null, false);
        LinearLayout layout = (LinearLayout) view;
        // Updated before each lookup, so a failed lookup leaves the id of the first absent view
        // for the error message.
        int missingId = 2131362094;
        ImageView firstDie = (ImageView) ViewBindings.findChildViewById(view, 2131362094);
        if (firstDie != null) {
            missingId = 2131362095;
            ImageView secondDie = (ImageView) ViewBindings.findChildViewById(view, 2131362095);
            if (secondDie != null) {
                missingId = 2131362632;
                SwitchCompat diceSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, 2131362632);
                if (diceSwitch != null) {
                    missingId = 2131362754;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131362754);
                    if (toolbar != null) {
                        missingId = 2131362774;
                        // This text view must exist, but it is not kept in the binding.
                        if ((TextView) ViewBindings.findChildViewById(view, 2131362774) != null) {
                            // The root layout fills two constructor parameters.
                            this.binding = new WorldClockBinding(layout, layout, firstDie, secondDie, diceSwitch, toolbar);
                            setContentView((LinearLayout) getBinding().root);
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            // Lays content out under the status bar, and colour 0 makes both bars
                            // transparent.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                            window.setStatusBarColor(0);
                            window.setNavigationBarColor(0);
                            ((Toolbar) getBinding().toolbar).setNavigationOnClickListener(new DiceClickListener(this, 0));

                            // MediaPlayer.create returns null when it cannot prepare the sound,
                            // which is why onDestroy checks for null.
                            this.mediaPlayer = MediaPlayer.create(this, 2131951620);

                            // GONE removes the second image from layout, not just from view.
                            if (displayMode == 1) {
                                getBinding().secondImage.setVisibility(View.GONE);
                            }

                            ((LinearLayout) getBinding().rollArea).setOnClickListener(new DiceClickListener(this, 1));

                            ((SwitchCompat) getBinding().diceSwitch).setOnCheckedChangeListener(new CheckChangeListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null. It names that view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The roll sound's player holds native audio resources until it is released.
        if (this.mediaPlayer != null) {
            // After release the player must not be used again. This runs once, after
            // super.onDestroy.
            this.mediaPlayer.release();
        }
    }
}
