package i3;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A row of a navigation menu; itemData is the menu item it shows.
 */
public class c_2 extends FrameLayout {
    public MenuItemImpl itemData;

    public c_2(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
