package l;

import android.content.Context;

import widgets.ListPopup;

/**
 * The list of a drop-down popup window.
 */
public class q0_2 extends ListPopup {

    public q0_2(Context context) {
        super(context);
    }
}
