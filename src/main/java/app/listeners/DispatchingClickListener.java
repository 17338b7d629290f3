/*
 * Routes a click to one of several unrelated targets chosen by the action number, casting the
 * stored Object to the type that action expects. Action 0 clears both Morse code text fields, 1
 * closes the compass screen, and 2 switches a calendar between two selector modes. Action 3
 * dispatches an alert dialog button, 4 runs a navigation menu item, 5 ends an action mode, and any
 * other number collapses a toolbar's expanded action view. Action and target must match, or the
 * cast throws ClassCastException.
 */
package app.listeners;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode;
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity;

import com.google.android.material.datepicker.DayYearCalendar;
import dialogs.AlertButtonController;
import navigation.NavigationMenuItemView;
import navigation.NavigationMenuPresenter;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DispatchingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                MorseCode morseCode = (MorseCode) this.target;
                EditText inputText = morseCode.getBinding().inputText;
                inputText.setText("");
                EditText outputText = morseCode.getBinding().outputText;
                outputText.setText("");
                break;
            case 1:
                ((CompassActivity) this.target).finish();
                break;
            case 2:
                DayYearCalendar calendar = (DayYearCalendar) this.target;
                int mode = calendar.calendarSelector;
                // Only modes 1 and 2 swap with each other; any other selector value is left as it
                // is.
                if (mode == 2) {
                    calendar.setSelector(1);
                } else if (mode == 1) {
                    calendar.setSelector(2);
                }
                break;
            case 3:
                AlertButtonController controller = (AlertButtonController) this.target;
                // Pick the message of the clicked button, if it has one
                Message buttonMessage = (v != controller.buttonPositive || controller.buttonPositiveMessage == null) ?
                        (v != controller.buttonNegative || controller.buttonNegativeMessage == null) ?
                                (v != controller.buttonNeutral || controller.buttonNeutralMessage == null) ? null :
                                        Message.obtain(controller.buttonNeutralMessage) :
                                Message.obtain(controller.buttonNegativeMessage) :
                        Message.obtain(controller.buttonPositiveMessage);
                // The button message, if there is one, is sent before the message with code 1 that
                // is posted to controller.handler.
                if (buttonMessage != null) {
                    buttonMessage.sendToTarget();
                }
                controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
                break;
            case 4:
                // Here the clicked view itself is cast, so this action works only when the
                // listener is attached to a NavigationMenuItemView.
                MenuItemImpl menuItemImpl = ((NavigationMenuItemView) v).getItemData();
                NavigationMenuPresenter navigationMenuPresenter = (NavigationMenuPresenter) this.target;
                // The item is checked only when performItemAction(...) returns false.
                if (!navigationMenuPresenter.menu.performItemAction(menuItemImpl, navigationMenuPresenter.presenter, 0)) {
                    // Update checked state of the menu item
                    menuItemImpl.setChecked(true);
                }
                break;
            case 5:
                ((ActionMode) this.target).finish();
                break;
            default:
                // Any action above 5, or any negative one, ends up here.
                Toolbar toolbar = (Toolbar) this.target;
                toolbar.collapseActionView();
                break;
        }
    }

}
