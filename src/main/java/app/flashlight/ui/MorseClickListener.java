/*
 * Handles the Morse screen's buttons: action 0 closes the activity, and any other value toggles
 * Morse playback according to the activity's morseRunning flag. Starting reads the typed text and
 * encodes it into a dot-dash string using the two lookup arrays on the activity's PrefHelper. It
 * then tints the switch button and runs a MorseSignalThread stored in the controller's thread
 * field. Stopping calls the controller's stop, puts the black tint back and clears the flag.
 */
package app.flashlight.ui;


import app.camera.ConvertBinding;

import app.animation.ActivityBrightnessBinding;

import text.TextSplitter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import prefs.PrefHelper;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.MorseActivity;

import java.util.Collection;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class MorseClickListener implements View.OnClickListener {
    /**
     * 0 finishes the activity; every other value runs the toggle branch.
     */
    public final int action;
    public final MorseActivity morseActivity;

    public MorseClickListener(MorseActivity morseActivity, int action) {
        this.action = action;
        this.morseActivity = morseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.morseActivity, "this$0");
                this.morseActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.morseActivity, "this$0");
                // Not running yet, so start playback; the binding must already be set, or the
                // access throws.
                if (!this.morseActivity.morseRunning) {
                    MorseActivity morseActivity = this.morseActivity;
                    ActivityBrightnessBinding activityBrightnessBinding = morseActivity.binding;
                    if (activityBrightnessBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String input = ((EditText) activityBrightnessBinding.codeInput).getText().toString();
                    // The raw text is stored in sosPattern before the empty check. An empty entry
                    // therefore still overwrites it, but it returns with morseRunning left false.
                    this.morseActivity.sosPattern = input;
                    if (Intrinsics.areEqual(input, "")) {
                        return;
                    }
                    MorseActivity morseActivity2 = this.morseActivity;
                    String text = morseActivity2.sosPattern;
                    PrefHelper prefHelper = morseActivity2.prefHelper;
                    prefHelper.getClass();
                    Intrinsics.checkNotNullParameter(text, "englishCode");
                    // Encode each trimmed, space-separated word into morse symbols
                    String[] words = (String[]) ((Collection) TextSplitter.split(text.trim(), new String[]{" "})).toArray(new String[0]);
                    int wordCount = words.length;
                    String[] englishChars = (String[]) prefHelper.englishChars;
                    String[] morseCodes = (String[]) prefHelper.morseCodes;
                    int wordIndex = 0;
                    // Built up by concatenation: each matched character adds its code and one
                    // space, and each word then adds two more spaces. For example, two words whose
                    // characters map to codes c1, c2 and c3 give "c1 c2   c3   ", with three
                    // spaces closing every word.
                    String morse = "";
                    while (wordIndex < wordCount) {
                        String word = words[wordIndex];
                        int charCount = word.length();
                        // Each character is compared case-insensitively against every English
                        // entry. A match appends its code plus one space, and a character with no
                        // match is dropped. englishChars is indexed by morseCodes' length, so
                        // englishChars must be at least that long.
                        for (int charIndex = 0; charIndex < charCount; charIndex++) {
                            // A character that equals several englishChars entries appends every
                            // matching code, in table order.
                            for (int j = 0; j < morseCodes.length; j++) {
                                String substring = word.substring(charIndex, charIndex + 1);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                if (substring.equalsIgnoreCase(englishChars[j])) {
                                    morse = morse + morseCodes[j] + " ";
                                }
                            }
                        }
                        wordIndex++;
                        morse = Intrinsics.stringPlus(morse, "  ");
                    }
                    MorseActivity morseActivity3 = this.morseActivity;
                    ActivityBrightnessBinding activityBrightnessBinding2 = morseActivity3.binding;
                    if (activityBrightnessBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Tinted with the flash color while playback runs; the stop branch sets it
                    // back to black.
                    ImageView imageView = (ImageView) activityBrightnessBinding2.morseSwitchButton;
                    Intrinsics.checkNotNullExpressionValue(imageView, "morseclick");
                    ConvertBinding convertBinding = morseActivity3.morseHelper;
                    convertBinding.getClass();
                    Intrinsics.checkNotNullParameter(morse, "morse");
                    Context context = (Context) convertBinding.context;
                    Intrinsics.checkNotNull(context);
                    imageView.setColorFilter(context.getColor(R.color.flash));
                    // The new thread replaces whatever the controller's thread field held, and
                    // then it is started.
                    MorseSignalThread morseSignalThread = new MorseSignalThread(morse, convertBinding);
                    convertBinding.thread = morseSignalThread;
                    morseSignalThread.start();
                    // Set only after the thread has started, so the next click takes the stop
                    // branch.
                    morseActivity3.morseRunning = true;
                    // Reads sosPattern back as Morse. Groups are split on three spaces and codes
                    // within a group on one space. Each code equal to a morseCodes entry adds the
                    // englishChars entry at the same index, and each group ends with a trailing
                    // space.
                    String typed = morseActivity3.sosPattern;
                    Intrinsics.checkNotNullParameter(typed, "morseCode");
                    String decoded = "";
                    String[] groups = (String[]) ((Collection) TextSplitter.split(typed.trim(), new String[]{"   "})).toArray(new String[0]);
                    int groupCount = groups.length;
                    for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                        String[] codes = (String[]) ((Collection) TextSplitter.split(groups[groupIndex], new String[]{" "})).toArray(new String[0]);
                        int codeCount = codes.length;
                        for (int codeIndex = 0; codeIndex < codeCount; codeIndex++) {
                            String code = codes[codeIndex];
                            int morseCount = morseCodes.length;
                            for (int morseIndex = 0; morseIndex < morseCount; morseIndex++) {
                                if (Intrinsics.areEqual(code, morseCodes[morseIndex])) {
                                    decoded = Intrinsics.stringPlus(decoded, englishChars[morseIndex]);
                                }
                            }
                        }
                        decoded = Intrinsics.stringPlus(decoded, " ");
                    }
                    // The decoded text is upper-cased with the root locale and only printed to
                    // standard output; nothing on screen shows it.
                    String upperCase = decoded.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    System.out.println((Object) upperCase);
                    return;
                }
                MorseActivity morseActivity4 = this.morseActivity;
                // Running, so stop through the controller, reset the button tint to black and
                // clear the flag.
                if (morseActivity4.morseRunning) {
                    morseActivity4.morseHelper.stop();
                    MorseActivity morseActivity5 = this.morseActivity;
                    ActivityBrightnessBinding activityBrightnessBinding3 = morseActivity5.binding;
                    if (activityBrightnessBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int color = morseActivity5.getColor(R.color.black);
                    ((ImageView) activityBrightnessBinding3.morseSwitchButton).setColorFilter(color);
                    this.morseActivity.morseRunning = false;
                    System.out.println((Object) String.valueOf(false));
                    return;
                }
                return;
        }
    }
}
