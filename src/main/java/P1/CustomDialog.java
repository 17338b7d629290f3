package P1;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog in the given theme; its content is set by the caller.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
