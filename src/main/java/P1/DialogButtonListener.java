package P1;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import A0.ValueHolder;

/**
 * The button of a custom dialog: passes the click on to the listener held in holder.third, as a
 * press of the positive button of the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final ValueHolder holder;
    public final int kind;
    public final Dialog dialog;

    public DialogButtonListener(ValueHolder holder, int kind, Dialog dialog) {
        this.holder = holder;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((DialogInterface.OnClickListener) holder.third).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
