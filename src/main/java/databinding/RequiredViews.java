package databinding;

import android.view.View;

/** The view lookup of the hand-written bindings: a view their layout must hold. */
public final class RequiredViews {
    private RequiredViews() {
    }

    /** The view with this id under root; a layout without it fails when it is bound. */
    public static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
