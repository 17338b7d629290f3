package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import holders.ValueHolder;

/**
 * The button of a custom dialog: passes the click on to the listener held in holder.third, as a
 * press of the positive button of the dialog.
 */
public final class ForwardingButtonListener implements View.OnClickListener {
    public final ValueHolder holder;
    public final int kind;
    public final Dialog dialog;

    public ForwardingButtonListener(ValueHolder holder, int kind, Dialog dialog) {
        this.holder = holder;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((DialogInterface.OnClickListener) holder.third).onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
