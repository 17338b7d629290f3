package widgets;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup; hoverRunnable is the pending update of the hovered item's state.
 */
public class ListPopup extends ListView {
    public Runnable hoverRunnable;

    public ListPopup(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
