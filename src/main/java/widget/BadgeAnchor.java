package widget;

import android.view.View;

import com.google.android.material.badge.BadgeDrawable;

/**
 * A navigation item's icon view and the badge drawn over it, if the item has one.
 */
public final class BadgeAnchor {
    public final View anchorView;
    /**
     * Null until the item gets a badge; the anchor view is fixed at construction.
     */
    public BadgeDrawable badge;

    public BadgeAnchor(View anchorView) {
        this.anchorView = anchorView;
    }
}
