package navigation;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A row of a navigation menu; itemData is the menu item it shows.
 */
public class NavigationMenuItemView extends FrameLayout {
    /**
     * Null until a menu item is bound; getItemData returns it unchanged.
     */
    public MenuItemImpl itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
