package autoscroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list by itself while a drag is held near its top or bottom edge, at the speed the
 * ramp gives.
 */
public final class AutoScroller {
    public final View target;
    public final ListView listView;
    /**
     * Both ramps last 500 ms.
     */
    public final ScrollRamp ramp = new ScrollRamp(500, 500);
    public boolean animating;
    /**
     * Set when the ramp has to be restarted before the next step.
     */
    public boolean needsReset;
    /**
     * Set when the touch in progress on the target must be cancelled before scrolling.
     */
    public boolean needsCancel;

    public AutoScroller(ListView listView) {
        // target and listView are the same object. target is the view whose touch gets cancelled.
        this.target = listView;
        this.listView = listView;
    }

    /**
     * @return whether the ramp has a direction and the list can still scroll that way.
     */
    public boolean shouldAnimate() {
        float velocity = ramp.velocityY;
        // signum turns the velocity into -1 (up) or 1 (down) for canScrollList. A velocity of 0
        // never animates.
        return velocity != 0.0f && listView.canScrollList((int) Math.signum(velocity));
    }
}
