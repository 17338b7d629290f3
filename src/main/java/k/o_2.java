package k;

import android.view.MenuItem;

/**
 * An item of an app menu.
 */
public abstract class o_2 implements MenuItem {
}
