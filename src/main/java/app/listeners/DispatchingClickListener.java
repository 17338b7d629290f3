package app.listeners;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode;
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity;

import com.google.android.material.datepicker.j_2;
import f.d_2;
import i3.c_2;
import i3.e_2;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * One click listener for several screens; action picks the branch and target must be of the type
 * that branch casts to.
 */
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
                j_2 calendar = (j_2) this.target;
                // Switches between modes 1 and 2; any other value leaves the state as it is.
                int mode = calendar.J0;
                if (mode == 2) {
                    calendar.M(1);
                } else if (mode == 1) {
                    calendar.M(2);
                }
                break;
            case 3:
                d_2 controller = (d_2) this.target;
                // Pick the message of the clicked button, if it has one
                Message buttonMessage = (v != controller.h || controller.j == null) ?
                        (v != controller.l || controller.n == null) ?
                                (v != controller.p || controller.r == null) ? null :
                                        Message.obtain(controller.r) :
                                Message.obtain(controller.n) :
                        Message.obtain(controller.j);
                // The button message, if there is one, is sent before the message with code 1 that
                // is posted to controller.H.
                if (buttonMessage != null) {
                    buttonMessage.sendToTarget();
                }
                controller.H.obtainMessage(1, controller.b).sendToTarget();
                break;
            case 4:
                MenuItemImpl menuItemImpl = ((c_2) v).getItemData();
                e_2 navigationMenuPresenter = (e_2) this.target;
                // The item is checked only when q(...) returns false.
                if (!navigationMenuPresenter.s0.q(menuItemImpl, navigationMenuPresenter.r0, 0)) {
                    // Update checked state of the menu item
                    menuItemImpl.setChecked(true);
                }
                break;
            case 5:
                ((ActionMode) this.target).finish();
                break;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                // Collapses the expanded action view if the toolbar has one; if not, the click
                // does nothing.
                toolbar.collapseActionView();
                break;
        }
    }

}
