package navigation;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Shows a navigation menu: menu is the menu, presenter the presenter its item actions are run for.
 */
public class NavigationMenuPresenter {
    /**
     * Both fields are null until set. presenter is the value passed as the second argument of
     * performItemAction.
     */
    public MenuActions menu;
    public Object presenter;

    /**
     * Runs the action of a menu item.
     */
    public interface MenuActions {

        /**
         * @return whether the action was handled (then the item is not checked).
         */
        boolean performItemAction(MenuItemImpl item, Object presenter, int flags);
    }
}
