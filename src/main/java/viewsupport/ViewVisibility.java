package viewsupport;

import android.view.View;

/**
 * The app's show and hide helpers for views (the recorder screens swap their buttons and preview
 * with them).
 */
public final class ViewVisibility {

    /**
     * No instances; the class only holds static helpers.
     */
    private ViewVisibility() {
    }

    /**
     * Shows the view.
     */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the view; it takes no room in the layout while hidden.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
