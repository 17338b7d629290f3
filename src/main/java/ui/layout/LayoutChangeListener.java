/*
 * Reacts to layout changes with an action chosen by kind, casting the single target to the type
 * that action needs. Kind 1 fits a badge drawable to its visible anchor view, and every kind other
 * than 0 and 1 records the changed view's screen x and the visible window area on a popup.
 */
package ui.layout;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

import com.google.android.material.badge.BadgeDrawable;
import popup.AnchoredPopup;
import widget.BadgeAnchor;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ((BottomAppBar.Behavior) this.target).getClass();
                throw null;
            case 1:
                BadgeAnchor badgeAnchor = (BadgeAnchor) this.target;
                // A hidden anchor leaves the badge bounds untouched.
                if (badgeAnchor.anchorView.getVisibility() == View.VISIBLE) {
                    BadgeDrawable drawable = badgeAnchor.badge;
                    if (drawable != null) {
                        // The bounds are the anchor's drawing rect in its own coordinates, and
                        // updateBadgeCoordinates is given no custom parent.
                        Rect rect = new Rect();
                        View anchor = badgeAnchor.anchorView;
                        anchor.getDrawingRect(rect);
                        drawable.setBounds(rect);
                        drawable.updateBadgeCoordinates(anchor, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                AnchoredPopup popup = (AnchoredPopup) this.target;
                // The discarded getClass call only throws NullPointerException when target is
                // null, before any field is written.
                popup.getClass();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                popup.anchorX = location[0];
                // Fills the popup's existing displayFrame rect in place, so that rect must be
                // non-null.
                view.getWindowVisibleDisplayFrame(popup.displayFrame);
                return;
        }
    }
}
