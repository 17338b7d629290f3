/*
 * Handles six actions of the SOS screen, chosen by the action value: 0 closes the activity, 1
 * toggles a steady flash, 2 toggles Morse mode, 3 toggles SOS blinking, 4 opens TorchActivity, and
 * any other value gives a short vibration. The three light modes share the activity's PrefHelper
 * flags and one controller, flashHelper, whose thread field holds the running background thread.
 * Turning one mode on first clears the other two and resets their views, so only its own flag is
 * left set. Every read of prefHelper, binding or vibrator throws when the activity has not yet
 * assigned it.
 */
package app.flashlight.ui;

import app.camera.ConvertBinding;

import databinding.WorldClockBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import prefs.PrefHelper;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.TorchActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.Sos;

import kotlin.jvm.internal.Intrinsics;

public final class SosClickListener implements View.OnClickListener {
    /**
     * 0 to 4 select the branches below; any other value vibrates.
     */
    public final int action;
    public final Sos sosActivity;

    public SosClickListener(Sos sos, int action) {
        this.action = action;
        this.sosActivity = sos;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.sosActivity, "this$0");
                this.sosActivity.finish();
                return;
            // Steady flash toggle. When the flash flag is off, any Morse or SOS mode is stopped
            // first, and then the light is turned on and the on icon is shown.
            case 1:
                Intrinsics.checkNotNullParameter(this.sosActivity, "this$0");
                PrefHelper prefHelper = this.sosActivity.prefHelper;
                if (prefHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                if (!prefHelper.isFlashOn()) {
                    PrefHelper prefHelper2 = this.sosActivity.prefHelper;
                    if (prefHelper2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    // Leaving Morse mode: clear its flag, stop the controller and set the status
                    // text back to black.
                    if (prefHelper2.isMorseMode()) {
                        PrefHelper prefHelper3 = this.sosActivity.prefHelper;
                        if (prefHelper3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                            throw null;
                        }
                        prefHelper3.setMorseMode(false);
                        this.sosActivity.flashHelper.stop();
                        WorldClockBinding worldClockBinding2 = this.sosActivity.binding;
                        if (worldClockBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((AppCompatTextView) worldClockBinding2.statusText).setTextColor(this.sosActivity.getColor(R.color.black));
                    }
                    PrefHelper prefHelper4 = this.sosActivity.prefHelper;
                    if (prefHelper4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    // Leaving SOS mode: clear its flag, stop the controller and put the black tint
                    // back on the tint image.
                    if (prefHelper4.isSosMode()) {
                        PrefHelper prefHelper5 = this.sosActivity.prefHelper;
                        if (prefHelper5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                            throw null;
                        }
                        prefHelper5.setSosMode(false);
                        this.sosActivity.flashHelper.stop();
                        WorldClockBinding worldClockBinding3 = this.sosActivity.binding;
                        if (worldClockBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) worldClockBinding3.tintImage).setColorFilter(this.sosActivity.getColor(R.color.black));
                    }
                    WorldClockBinding worldClockBinding4 = this.sosActivity.binding;
                    if (worldClockBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The icon switches to the on drawable before the controller turns the light
                    // on and the flag is saved.
                    Drawable drawable = this.sosActivity.getDrawable(R.drawable.ic_flash_on);
                    ((ImageView) worldClockBinding4.iconImage).setImageDrawable(drawable);
                    this.sosActivity.flashHelper.turnOn();
                    PrefHelper prefHelper6 = this.sosActivity.prefHelper;
                    if (prefHelper6 != null) {
                        prefHelper6.setFlashOn(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                }
                // Reached only when the flash flag was on at the first check. It is read again
                // here, and the click does nothing if it now reads off.
                PrefHelper prefHelper7 = this.sosActivity.prefHelper;
                if (prefHelper7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                if (prefHelper7.isFlashOn()) {
                    // Switch the light off, save the flag and show the off icon.
                    this.sosActivity.flashHelper.turnOff();
                    PrefHelper prefHelper8 = this.sosActivity.prefHelper;
                    if (prefHelper8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    prefHelper8.setFlashOn(false);
                    WorldClockBinding worldClockBinding5 = this.sosActivity.binding;
                    if (worldClockBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable drawable2 = this.sosActivity.getDrawable(R.drawable.ic_flash_off);
                    ((ImageView) worldClockBinding5.iconImage).setImageDrawable(drawable2);
                    return;
                }
                return;
            // Morse mode toggle. Its turn-on path runs a MorseSignalThread in icon mode, which
            // flips iconImage through the controller once a second.
            case 2:
                Intrinsics.checkNotNullParameter(this.sosActivity, "this$0");
                PrefHelper prefHelper9 = this.sosActivity.prefHelper;
                if (prefHelper9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                if (!prefHelper9.isMorseMode()) {
                    PrefHelper prefHelper10 = this.sosActivity.prefHelper;
                    if (prefHelper10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    // The controller is stopped and the tint reset before the SOS flag is cleared.
                    if (prefHelper10.isSosMode()) {
                        this.sosActivity.flashHelper.stop();
                        WorldClockBinding worldClockBinding6 = this.sosActivity.binding;
                        if (worldClockBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) worldClockBinding6.tintImage).setColorFilter(this.sosActivity.getColor(R.color.black));
                        PrefHelper prefHelper11 = this.sosActivity.prefHelper;
                        if (prefHelper11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                            throw null;
                        }
                        prefHelper11.setSosMode(false);
                    }
                    PrefHelper prefHelper12 = this.sosActivity.prefHelper;
                    if (prefHelper12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    // Clears only the stored flash flag, so case 1 treats the light as off on its
                    // next click.
                    if (prefHelper12.isFlashOn()) {
                        PrefHelper prefHelper13 = this.sosActivity.prefHelper;
                        if (prefHelper13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                            throw null;
                        }
                        prefHelper13.setFlashOn(false);
                    }
                    WorldClockBinding worldClockBinding7 = this.sosActivity.binding;
                    if (worldClockBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The status text in the flash color marks Morse mode as active; cases 1 and 3
                    // and the turn-off path below set it back to black.
                    int color = this.sosActivity.getColor(R.color.flash);
                    ((AppCompatTextView) worldClockBinding7.statusText).setTextColor(color);
                    WorldClockBinding worldClockBinding8 = this.sosActivity.binding;
                    if (worldClockBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) worldClockBinding8.iconImage).setImageDrawable(this.sosActivity.getDrawable(R.drawable.ic_flash_off));
                    WorldClockBinding worldClockBinding9 = this.sosActivity.binding;
                    if (worldClockBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The same iconImage that was just set to the off drawable is handed to the
                    // new thread, so toggling starts from the off icon.
                    ImageView imageView = (ImageView) worldClockBinding9.iconImage;
                    Intrinsics.checkNotNullExpressionValue(imageView, "iconFlash");
                    this.sosActivity.flashHelper.getClass();
                    // This check reads the PrefHelper held by the controller, not the activity's.
                    // When it reports Morse mode already on, the icon is set to the off drawable
                    // once more before the thread starts.
                    PrefHelper prefHelper14 = (PrefHelper) this.sosActivity.flashHelper.prefHelper;
                    if (prefHelper14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    if (prefHelper14.isMorseMode()) {
                        ConvertBinding convertBinding = this.sosActivity.flashHelper;
                        Context context = (Context) convertBinding.context;
                        Intrinsics.checkNotNull(context);
                        imageView.setImageDrawable(context.getDrawable(R.drawable.ic_flash_off));
                    }
                    ConvertBinding convertBinding2 = this.sosActivity.flashHelper;
                    // The thread replaces the controller's stored thread and starts before the
                    // Morse flag is saved.
                    MorseSignalThread morseSignalThread = new MorseSignalThread(convertBinding2, imageView);
                    convertBinding2.thread = morseSignalThread;
                    morseSignalThread.start();
                    PrefHelper prefHelper15 = this.sosActivity.prefHelper;
                    if (prefHelper15 != null) {
                        prefHelper15.setMorseMode(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                }
                // Reached only when the Morse flag was on at the first check; if it now reads off,
                // the click does nothing.
                PrefHelper prefHelper16 = this.sosActivity.prefHelper;
                if (prefHelper16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                if (prefHelper16.isMorseMode()) {
                    // Turn Morse mode off: stop the controller, reset the status text and icon,
                    // and clear the flag.
                    this.sosActivity.flashHelper.stop();
                    WorldClockBinding worldClockBinding10 = this.sosActivity.binding;
                    if (worldClockBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatTextView) worldClockBinding10.statusText).setTextColor(this.sosActivity.getColor(R.color.black));
                    WorldClockBinding worldClockBinding11 = this.sosActivity.binding;
                    if (worldClockBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) worldClockBinding11.iconImage).setImageDrawable(this.sosActivity.getDrawable(R.drawable.ic_flash_off));
                    PrefHelper prefHelper17 = this.sosActivity.prefHelper;
                    if (prefHelper17 != null) {
                        prefHelper17.setMorseMode(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                }
                return;
            // SOS toggle. Its turn-on path starts a BlinkThread on the controller and tints the
            // tint image with the flash color.
            case 3:
                Intrinsics.checkNotNullParameter(this.sosActivity, "this$0");
                PrefHelper prefHelper18 = this.sosActivity.prefHelper;
                if (prefHelper18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                if (!prefHelper18.isSosMode()) {
                    PrefHelper prefHelper19 = this.sosActivity.prefHelper;
                    if (prefHelper19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    // Morse mode is stopped and its icon and status text are reset before SOS
                    // starts.
                    if (prefHelper19.isMorseMode()) {
                        this.sosActivity.flashHelper.stop();
                        WorldClockBinding worldClockBinding12 = this.sosActivity.binding;
                        if (worldClockBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView) worldClockBinding12.iconImage).setImageDrawable(this.sosActivity.getDrawable(R.drawable.ic_flash_off));
                        WorldClockBinding worldClockBinding13 = this.sosActivity.binding;
                        if (worldClockBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((AppCompatTextView) worldClockBinding13.statusText).setTextColor(this.sosActivity.getColor(R.color.black));
                        PrefHelper prefHelper20 = this.sosActivity.prefHelper;
                        if (prefHelper20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                            throw null;
                        }
                        prefHelper20.setMorseMode(false);
                    }
                    PrefHelper prefHelper21 = this.sosActivity.prefHelper;
                    if (prefHelper21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    // As in case 2, only the stored flash flag is cleared, so case 1 sees the
                    // light as off.
                    if (prefHelper21.isFlashOn()) {
                        PrefHelper prefHelper22 = this.sosActivity.prefHelper;
                        if (prefHelper22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                            throw null;
                        }
                        prefHelper22.setFlashOn(false);
                    }
                    WorldClockBinding worldClockBinding14 = this.sosActivity.binding;
                    if (worldClockBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView2 = (ImageView) worldClockBinding14.iconImage;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "iconFlash");
                    this.sosActivity.flashHelper.getClass();
                    // Read through the controller's PrefHelper, as in case 2; when SOS is already
                    // set there, the off icon is applied before the thread starts.
                    PrefHelper prefHelper23 = (PrefHelper) this.sosActivity.flashHelper.prefHelper;
                    if (prefHelper23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                    if (prefHelper23.isSosMode()) {
                        ConvertBinding convertBinding3 = this.sosActivity.flashHelper;
                        Context context2 = (Context) convertBinding3.context;
                        Intrinsics.checkNotNull(context2);
                        imageView2.setImageDrawable(context2.getDrawable(R.drawable.ic_flash_off));
                    }
                    ConvertBinding convertBinding4 = this.sosActivity.flashHelper;
                    // The BlinkThread is stored as the controller's thread and started before
                    // setSosMode(true) runs. Its loop reads the flash and SOS flags on every pass.
                    BlinkThread blinkThread = new BlinkThread(convertBinding4);
                    convertBinding4.thread = blinkThread;
                    blinkThread.start();
                    WorldClockBinding worldClockBinding15 = this.sosActivity.binding;
                    if (worldClockBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) worldClockBinding15.iconImage).setImageDrawable(this.sosActivity.getDrawable(R.drawable.ic_flash_off));
                    WorldClockBinding worldClockBinding16 = this.sosActivity.binding;
                    if (worldClockBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The flash color on the tint image marks SOS as active; cases 1 and 2 and the
                    // turn-off path below set it back to black.
                    int color2 = this.sosActivity.getColor(R.color.flash);
                    ((ImageView) worldClockBinding16.tintImage).setColorFilter(color2);
                    PrefHelper prefHelper24 = this.sosActivity.prefHelper;
                    if (prefHelper24 != null) {
                        prefHelper24.setSosMode(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                }
                // Reached only when the SOS flag was on at the first check; if it now reads off,
                // the click does nothing.
                PrefHelper prefHelper25 = this.sosActivity.prefHelper;
                if (prefHelper25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                    throw null;
                }
                if (prefHelper25.isSosMode()) {
                    // Turn SOS off: stop the controller, reset the tint to black, show the off
                    // icon and clear the flag.
                    this.sosActivity.flashHelper.stop();
                    WorldClockBinding worldClockBinding17 = this.sosActivity.binding;
                    if (worldClockBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) worldClockBinding17.tintImage).setColorFilter(this.sosActivity.getColor(R.color.black));
                    WorldClockBinding worldClockBinding18 = this.sosActivity.binding;
                    if (worldClockBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView) worldClockBinding18.iconImage).setImageDrawable(this.sosActivity.getDrawable(R.drawable.ic_flash_off));
                    PrefHelper prefHelper26 = this.sosActivity.prefHelper;
                    if (prefHelper26 != null) {
                        prefHelper26.setSosMode(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefHelper");
                        throw null;
                    }
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.sosActivity, "this$0");
                // Opens TorchActivity over this screen without changing any of the stored flags.
                this.sosActivity.startActivity(new Intent(this.sosActivity, TorchActivity.class));
                return;
            default:
                Intrinsics.checkNotNullParameter(this.sosActivity, "this$0");
                // Any other action gives one 500 ms vibration at the default amplitude; on a
                // device that reports no vibrator, nothing happens.
                Vibrator vibrator = this.sosActivity.vibrator;
                if (vibrator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vibrator");
                    throw null;
                }
                if (vibrator.hasVibrator()) {
                    Vibrator vibrator2 = this.sosActivity.vibrator;
                    if (vibrator2 != null) {
                        vibrator2.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vibrator");
                        throw null;
                    }
                }
                return;
        }
    }
}
