package textfield;

import android.view.View;
import android.widget.EditText;

/**
 * The "show password" end icon of a text field: editText is the field, endIconView the icon.
 */
public class PasswordToggleEndIcon {
    public EditText editText;
    public View endIconView;

    /**
     * Brings the icon's look up to date with its state.
     */
    public void refreshIconState() {
        // There is nothing to refresh until the icon view is set.
        if (endIconView != null) {
            endIconView.refreshDrawableState();
        }
    }
}
