package app.runnables;

import android.widget.PopupWindow;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity;

/**
 * Shows the home screen's menu popup once the screen is laid out.
 */
public final class PopupRunnable implements Runnable {
    private final PopupWindow popupWindow;
    private final int gravity;
    private final MainActivity activity;

    public PopupRunnable(PopupWindow popupWindow, int gravity, MainActivity activity) {
        this.popupWindow = popupWindow;
        this.gravity = gravity;
        this.activity = activity;
    }

    @Override
    public void run() {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
    }
}
