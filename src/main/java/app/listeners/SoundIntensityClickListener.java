/*
 * Handles the sound-intensity buttons: kind 0 closes the screen, and any other kind shows a "Sound
 * Levels" info dialog. The title, button text and button listener are put into a ValueHolder, and
 * the layout is inflated and added to a themed Dialog. The button is then wired through
 * ForwardingButtonListener with the holder and the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.SoundIntensity;

import dialogs.ForwardingButtonListener;
import holders.ValueHolder;
import kotlin.jvm.internal.Intrinsics;

public final class SoundIntensityClickListener implements View.OnClickListener {
    public final int kind;
    public final SoundIntensity target;

    public SoundIntensityClickListener(SoundIntensity soundIntensity, int kind) {
        this.kind = kind;
        this.target = soundIntensity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        SoundIntensity soundIntensity = this.target;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(soundIntensity, "this$0");
                soundIntensity.finish();
                break;
            default:
                Intrinsics.checkNotNullParameter(soundIntensity, "this$0");
                // first = title, second = button text, third = button listener
                ValueHolder holder = new ValueHolder(9);
                holder.first = "Sound Levels";
                DialogDismissListener listener = new DialogDismissListener(5);
                holder.second = "Ok";
                holder.third = listener;
                LayoutInflater inflater = (LayoutInflater) soundIntensity.getSystemService("layout_inflater");
                Dialog dialog = new Dialog(soundIntensity, 2132082990);
                View dialogView = inflater.inflate(2131558515, null);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and only as tall as the
                // content.
                dialog.addContentView(dialogView, new LinearLayout.LayoutParams(-1, -2));
                ((TextView) dialogView.findViewById(2131362748)).setText((String) holder.first);
                // second was just set to "Ok", so the button is always shown here; the hiding
                // branch applies only to a holder without button text.
                if ((String) holder.second != null) {
                    ((Button) dialogView.findViewById(2131362416)).setText((String) holder.second);
                    // The click forwarder is attached only when a listener was stored in third.
                    if ((DialogInterface.OnClickListener) holder.third != null) {
                        ((Button) dialogView.findViewById(2131362416)).setOnClickListener(new ForwardingButtonListener(holder, 0, dialog));
                    }
                } else {
                    dialogView.findViewById(2131362416).setVisibility(View.GONE);
                }
                dialog.setContentView(dialogView);
                dialog.show();
                break;
        }
    }
}
