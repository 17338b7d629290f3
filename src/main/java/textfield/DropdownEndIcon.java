package textfield;

import android.widget.AutoCompleteTextView;

/**
 * The drop-down end icon of a text field: a click on it opens or closes the field's list.
 */
public class DropdownEndIcon {
    public AutoCompleteTextView field;

    /**
     * Closes the list when it is open and opens it otherwise.
     */
    public void toggleDropDown() {
        // Does nothing while no field is attached.
        if (field == null) {
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            // The field takes focus first, so typing goes to it while the list is shown.
            field.requestFocus();
            field.showDropDown();
        }
    }
}
