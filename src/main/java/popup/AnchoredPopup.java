package popup;

import android.graphics.Rect;

/**
 * Where a popup's anchor view sits: its x position on screen and the visible frame of its window.
 */
public final class AnchoredPopup {
    public int anchorX;
    /**
     * Final but mutable, so fill it in place rather than replacing it.
     */
    public final Rect displayFrame = new Rect();
}
