/*
 * Click handler for the MorseCode screen: action 0 closes it with finish(), and any other value
 * opens MorseActivity through an explicit intent built with MorseCode as the Context.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode;
import com.galdanex.mobiletoolbox.smarttoolbox.sos.MorseActivity;

public final class MorseCodeClickListener implements View.OnClickListener {

    // Selects which branch of onClick() is taken.
    public final int action;
    public final MorseCode code;

    public MorseCodeClickListener(MorseCode morseCode, int action) {
        this.action = action;
        this.code = morseCode;
    }

    @Override
    public final void onClick(View view) {
        MorseCode morseCode = this.code;
        // The switch tests only for 0, so 1, -1 or any other int falls to the default branch.
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(morseCode, "");
                morseCode.finish();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(morseCode, "");
                morseCode.startActivity(new Intent(morseCode, MorseActivity.class));
                return;
            }
        }
    }
}
