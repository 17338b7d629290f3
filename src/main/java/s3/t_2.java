package s3;

import android.view.View;
import android.widget.EditText;

/**
 * The "show password" end icon of a text field: f is the field, endIconView the icon.
 */
public class t_2 {
    public EditText f;
    public View endIconView;

    /**
     * Brings the icon's look up to date with its state.
     */
    public void q() {
        if (endIconView != null) {
            endIconView.refreshDrawableState();
        }
    }
}
