package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Button handler inside a custom dialog: it closes the dialog without doing anything else (kind 1,
 * the "No" button of the save dialog).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind is not read: every instance only dismisses, whatever kind it was built with.
        this.dialog.dismiss();
    }
}
