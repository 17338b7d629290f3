package dialogs;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of an alert dialog: each of the positive, negative and neutral buttons may carry a
 * message to send when it is clicked; handler then gets message 1 with dialogInterface to close
 * it.
 */
public class AlertButtonController {
    public DialogInterface dialogInterface;
    public Button buttonPositive;
    public Message buttonPositiveMessage;
    public Button buttonNegative;
    public Message buttonNegativeMessage;
    public Button buttonNeutral;
    public Message buttonNeutralMessage;
    public Handler handler;
}
