package app.animation;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers shared by the animation code; propertyAnimators maps each view to the property animator started
 * on it, weakly, so a view that goes away takes its entry with it.
 */
public final class ViewCompat {
    /**
     * WeakHashMap is not synchronized, so use it from one thread.
     */
    public static final WeakHashMap<View, Object> propertyAnimators = new WeakHashMap<>();

    private ViewCompat() {
    }
}
