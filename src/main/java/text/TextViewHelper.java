package text;

import android.widget.TextView;

/**
 * Emoji support of a TextView.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        // One helper per TextView.
        this.textView = textView;
    }
}
