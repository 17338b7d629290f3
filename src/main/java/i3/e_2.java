package i3;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Shows a navigation menu: s0 is the menu, r0 the presenter its item actions are run for.
 */
public class e_2 {
    public MenuActions s0;
    public Object r0;

    /**
     * Runs the action of a menu item.
     */
    public interface MenuActions {

        /**
         * @return whether the action was handled (then the item is not checked).
         */
        boolean q(MenuItemImpl item, Object presenter, int flags);
    }
}
