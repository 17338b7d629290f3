/*
 * Closes the dialog whose button was pressed, choosing how by the action code fixed at
 * construction rather than by the pressed button. Code 5 dismisses the dialog. Codes 0 to 4 and
 * any other code cancel it, which also runs the dialog's cancel listener before dismissing.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final int action;

  public DialogDismissListener(int action) {
    this.action = action;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The which argument plays no part in the choice, so every button of one dialog behaves alike.
    switch (this.action) {
      case 0:
        dialogInterface.cancel();
        return;
      case 1:
        dialogInterface.cancel();
        return;
      case 2:
        dialogInterface.cancel();
        return;
      case 3:
        dialogInterface.cancel();
        return;
      case 4:
        dialogInterface.cancel();
        return;
      case 5:
        dialogInterface.dismiss();
        return;
      default:
        dialogInterface.cancel();
        return;
    }
  }
}
