package app.listeners;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MorseCode;
import com.galdanex.mobiletoolbox.smarttoolbox.compass.CompassActivity;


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
                EditText editText = (EditText) morseCode.getBinding().inputText;
                editText.setText("");
                EditText editText2 = (EditText) morseCode.getBinding().outputText;
                editText2.setText("");
                break;
            case 1:
                ((CompassActivity) this.target).finish();
                break;
        }
    }

}
