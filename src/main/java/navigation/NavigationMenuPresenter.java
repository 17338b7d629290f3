package navigation;

import k.o_2;

/**
 * Shows a navigation menu: menu is the menu, presenter the presenter its item actions are run for.
 */
public class NavigationMenuPresenter {
    public MenuActions menu;
    public Object presenter;

    /**
     * Runs the action of a menu item.
     */
    public interface MenuActions {

        /**
         * @return whether the action was handled (then the item is not checked).
         */
        boolean performItemAction(o_2 item, Object presenter, int flags);
    }
}
