package widgets;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a drop-down popup; hoverRunnable is the pending update of the hovered item's state,
 * and listSelectionHidden hides the selection highlight.
 */
public class DropDownList extends ListView {
    public Runnable hoverRunnable;
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    /**
     * Overridden only to widen the method to public, so code outside the list can refresh its
     * drawable state.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    /**
     * Only stores the flag; nothing here redraws the list.
     */
    public void setListSelectionHidden(boolean hide) {
        this.listSelectionHidden = hide;
    }
}
