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

/**
 * Button listener for the Morse screen. Action 0 closes the activity. Any other action toggles
 * playback, starting when idle and stopping when running.
 */
public final class MorseClickListener implements View.OnClickListener {
    public final int action;
    public final MorseActivity morseActivity;

    public MorseClickListener(MorseActivity morseActivity, int i) {
        this.action = i;
        this.morseActivity = morseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = MorseActivity.classInit;
                Intrinsics.checkNotNullParameter(this.morseActivity, "this$0");
                this.morseActivity.finish();
                return;
            default:
                int i2 = MorseActivity.classInit;
                Intrinsics.checkNotNullParameter(this.morseActivity, "this$0");
                // Start path. Encodes the typed text, starts the signal thread, then marks
                // playback as running.
                if (!this.morseActivity.morseRunning) {
                    MorseActivity morseActivity = this.morseActivity;
                    ActivityBrightnessBinding activityBrightnessBinding = morseActivity.binding;
                    if (activityBrightnessBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String obj = ((EditText) activityBrightnessBinding.codeInput).getText().toString();
                    this.morseActivity.sosPattern = obj;
                    // sosPattern is already overwritten before this check, so empty input still
                    // replaces it. Whitespace-only input is not empty, so it goes on and produces
                    // only word spacing.
                    if (Intrinsics.areEqual(obj, "")) {
                        return;
                    }
                    MorseActivity morseActivity2 = this.morseActivity;
                    String str3 = morseActivity2.sosPattern;
                    PrefHelper prefHelper = morseActivity2.prefHelper;
                    prefHelper.getClass();
                    Intrinsics.checkNotNullParameter(str3, "englishCode");
                    // Encode each trimmed, space-separated word into morse symbols
                    String[] words = (String[]) ((Collection) TextSplitter.split(str3.trim(), new String[]{" "})).toArray(new String[0]);
                    int length = words.length;
                    String[] strArr = (String[]) prefHelper.englishChars;
                    String[] strArr2 = (String[]) prefHelper.morseCodes;
                    int i3 = 0;
                    String str4 = "";
                    while (i3 < length) {
                        String str5 = words[i3];
                        int strCount = str5.length();
                        // Each character is compared case-insensitively against every English
                        // entry. A match appends its code plus one space, and a character with no
                        // match is dropped. strArr is indexed by morseCodes' length, so
                        // englishChars must be at least that long.
                        for (int i4 = 0; i4 < strCount; i4++) {
                            for (int j = 0; j < strArr2.length; j++) {
                                String substring = str5.substring(i4, i4 + 1);
                                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                if (substring.equalsIgnoreCase(strArr[j])) {
                                    str4 = str4 + strArr2[j] + " ";
                                }
                            }
                        }
                        i3++;
                        // Each word gets two extra spaces, so words are separated by three spaces
                        // in total. For example, the word "ab" becomes "<a> <b>" followed by three
                        // spaces.
                        str4 = Intrinsics.stringPlus(str4, "  ");
                    }
                    MorseActivity morseActivity3 = this.morseActivity;
                    ActivityBrightnessBinding activityBrightnessBinding2 = morseActivity3.binding;
                    if (activityBrightnessBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView = (ImageView) activityBrightnessBinding2.morseSwitchButton;
                    Intrinsics.checkNotNullExpressionValue(imageView, "morseclick");
                    ConvertBinding convertBinding = morseActivity3.morseHelper;
                    convertBinding.getClass();
                    Intrinsics.checkNotNullParameter(str4, "morse");
                    Context context = (Context) convertBinding.context;
                    Intrinsics.checkNotNull(context);
                    // The icon is tinted before the thread starts, so it shows the running state
                    // from the first signal.
                    imageView.setColorFilter(context.getColor(R.color.flash));
                    // The thread is stored on the helper, replacing any earlier reference.
                    // morseRunning is set only after start() returns.
                    MorseSignalThread morseSignalThread = new MorseSignalThread(str4, convertBinding);
                    convertBinding.thread = morseSignalThread;
                    morseSignalThread.start();
                    morseActivity3.morseRunning = true;
                    String str7 = morseActivity3.sosPattern;
                    Intrinsics.checkNotNullParameter(str7, "morseCode");
                    String str2 = "";
                    // Decodes sosPattern, which holds the typed text rather than the encoded
                    // string, by splitting on three spaces and then on single spaces. The result
                    // is only printed to standard output and changes no state.
                    String[] groups = (String[]) ((Collection) TextSplitter.split(str7.trim(), new String[]{"   "})).toArray(new String[0]);
                    int length2 = groups.length;
                    for (int i5 = 0; i5 < length2; i5++) {
                        String[] codes = (String[]) ((Collection) TextSplitter.split(groups[i5], new String[]{" "})).toArray(new String[0]);
                        int length3 = codes.length;
                        for (int i6 = 0; i6 < length3; i6++) {
                            String str8 = codes[i6];
                            int length4 = strArr2.length;
                            for (int i7 = 0; i7 < length4; i7++) {
                                if (Intrinsics.areEqual(str8, strArr2[i7])) {
                                    str2 = Intrinsics.stringPlus(str2, strArr[i7]);
                                }
                            }
                        }
                        str2 = Intrinsics.stringPlus(str2, " ");
                    }
                    String upperCase = str2.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    System.out.println((Object) upperCase);
                    return;
                }
                MorseActivity morseActivity4 = this.morseActivity;
                // Stop path. The helper halts playback, the icon goes back to black and the flag
                // is cleared.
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
