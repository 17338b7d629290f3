package viewsupport;

import com.galdanex.mobiletoolbox.smarttoolbox.views.FocusCircleView;

/**
 * Clears the focus circles of a FocusCircleView once the focus time is over (kind 0).
 */
public final class FocusHideTask implements Runnable {
    public final int kind;
    public final FocusCircleView view;

    public FocusHideTask(int kind, FocusCircleView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // A null circle removes all circles. invalidate then redraws without them and must run on
        // the UI thread.
        this.view.setFocusCircle(null);
        this.view.invalidate();
    }
}
