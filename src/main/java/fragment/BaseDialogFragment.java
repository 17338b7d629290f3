package fragment;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * A fragment that shows a dialog and tells its dismiss listener when the dialog goes away.
 */
public class BaseDialogFragment {
    public Dialog dialog;
    public DialogInterface.OnDismissListener dismissListener;
}
