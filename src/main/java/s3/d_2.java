package s3;

import android.view.View;
import android.widget.EditText;

/**
 * The "clear text" end icon of a text field: i is the field, endIconView the icon.
 */
public class d_2 {
    public EditText i;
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
