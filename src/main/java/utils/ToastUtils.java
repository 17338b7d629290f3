package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast helper: a short toast with the given message.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
