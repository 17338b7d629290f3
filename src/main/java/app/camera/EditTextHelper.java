package app.camera;

import android.widget.EditText;

/**
 * Emoji support of an EditText.
 */
public final class EditTextHelper {
    /**
     * Stored as given and never replaced; no null check is made.
     */
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
