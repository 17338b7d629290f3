package app.animation;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The soft-keyboard control of a window from API 30 on: the view it was made for, or the
 * window's insets controller.
 */
public final class InsetsControllerImpl {
    public final int kind;
    public View view;
    /**
     * Starts null; the constructor sets only kind and view.
     */
    public WindowInsetsController controller;

    public InsetsControllerImpl(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }
}
