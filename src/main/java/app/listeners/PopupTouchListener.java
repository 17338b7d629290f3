package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the home menu popup: the touch goes on to the menu items.
 */
public final class PopupTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so normal handling and item clicks still
        // happen.
        return false;
    }
}
