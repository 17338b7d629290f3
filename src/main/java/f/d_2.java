package f;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The buttons of an alert dialog: each of h, l and p (positive, negative, neutral) may carry the
 * message j, n or r to send when it is clicked; H then gets message 1 with the dialog b to close
 * it.
 */
public class d_2 {
    public DialogInterface b;
    public Button h;
    public Message j;
    public Button l;
    public Message n;
    public Button p;
    public Message r;
    public Handler H;
}
