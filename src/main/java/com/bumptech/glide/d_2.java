package com.bumptech.glide;

import android.view.View;

/**
 * The app's show and hide helpers for views (the recorder screens swap their buttons and preview
 * with them).
 */
public final class d_2 {

    private d_2() {
    }

    /**
     * Shows the view.
     */
    public static void O(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the view; it takes no room in the layout while hidden.
     */
    public static void t(View view) {
        view.setVisibility(View.GONE);
    }
}
