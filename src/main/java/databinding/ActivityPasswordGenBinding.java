package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder of the password generator: the copy icon, the generate button, the four character
 * set boxes, the length input, the password and a label nothing reads.
 */
public final class ActivityPasswordGenBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final Button actionButton;
    public final CheckBox upperCaseBox;
    public final CheckBox lowerCaseBox;
    public final CheckBox numbersBox;
    public final CheckBox symbolsBox;
    public final EditText lengthInput;
    public final TextView passwordText;
    public final Toolbar toolbar;

    /**
     * The label parameter is accepted but not stored, so this binding cannot reach it.
     */
    public ActivityPasswordGenBinding(ConstraintLayout root, ImageView iconView, Button actionButton,
            CheckBox upperCaseBox, CheckBox lowerCaseBox, CheckBox numbersBox, CheckBox symbolsBox,
            EditText lengthInput, TextView passwordText, TextView label, Toolbar toolbar) {
        this.root = root;
        this.iconView = iconView;
        this.actionButton = actionButton;
        // The four boxes are adjacent CheckBox parameters in the order upper, lower, numbers,
        // symbols; a swapped argument compiles and binds the wrong set.
        this.upperCaseBox = upperCaseBox;
        this.lowerCaseBox = lowerCaseBox;
        this.numbersBox = numbersBox;
        this.symbolsBox = symbolsBox;
        this.lengthInput = lengthInput;
        this.passwordText = passwordText;
        this.toolbar = toolbar;
    }
}
