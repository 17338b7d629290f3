package navigation;

import android.content.Context;
import android.widget.FrameLayout;

import k.o_2;

/**
 * A row of a navigation menu; itemData is the menu item it shows.
 */
public class NavigationMenuItemView extends FrameLayout {
    public o_2 itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public o_2 getItemData() {
        return itemData;
    }
}
