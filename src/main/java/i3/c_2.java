package i3;

import android.content.Context;
import android.widget.FrameLayout;

import k.o_2;

/**
 * A row of a navigation menu; itemData is the menu item it shows.
 */
public class c_2 extends FrameLayout {
    public o_2 itemData;

    public c_2(Context context) {
        super(context);
    }

    public o_2 getItemData() {
        return itemData;
    }
}
