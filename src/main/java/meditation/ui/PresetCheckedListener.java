/*
 * A radio group listener that maps the checked preset button to a background drawable, saves that
 * drawable id under the dialog's preset key and applies it to the host's background view. The
 * saved value is the drawable id, not the button id. BreathDurationDialog.onCreate maps it back to
 * a button.
 */
package meditation.ui;

import android.widget.RadioGroup;

import com.galdanex.mobiletoolbox.smarttoolbox.meditation.Meditation;

import preferences.PreferenceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PresetCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BreathDurationDialog dialog;

    public PresetCheckedListener(BreathDurationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        BreathDurationDialog dialog = this.dialog;
        // Map the checked preset button to its background drawable
        int background;
        if (checkedId == 2131362498) {
            background = 2131230864;
        } else if (checkedId == 2131362499) {
            background = 2131230858;
        } else if (checkedId == 2131362500) {
            background = 2131230867;
        } else if (checkedId == 2131362501) {
            background = 2131230855;
        } else {
            // Any unmatched id, including -1 when the group is cleared, takes this fallback.
            // onCreate does not map it to a button, so the group opens unchecked next time.
            background = 2131230861;
        }
        // Saved before the host is touched, so the choice persists even if the host check below
        // throws.
        PreferenceHelper.putInt(dialog.presetKey, background);
        MeditationHost host = dialog.host;
        Intrinsics.checkNotNull(host);
        ((Meditation) host).getBinding().backgroundView.setBackgroundResource(background);
    }
}
