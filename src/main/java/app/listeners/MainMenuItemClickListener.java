package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MainActivity;

/**
 * An item of the home menu popup: 0 feedback mail, 1 privacy policy page, 2 the app's store page,
 * 3 about the app. Each closes the popup first.
 */
public final class MainMenuItemClickListener implements View.OnClickListener {
    private final PopupWindow popupWindow;
    private final MainActivity activity;
    private final int code;

    public MainMenuItemClickListener(PopupWindow popupWindow, MainActivity activity, int code) {
        this.popupWindow = popupWindow;
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before acting so the popup does not remain over the started screen or dialog.
        popupWindow.dismiss();
        switch (code) {
            case 0:
                // mailto: with no address lets only mail apps match ACTION_SENDTO, and the user
                // fills in the recipient.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getString(R.string.app_name));
                activity.startActivity(Intent.createChooser(mail, "Send feedback"));
                return;
            case 1:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
                return;
            case 2:
                // The market: scheme needs a store app. startActivity throws
                // ActivityNotFoundException where none handles it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                return;
            // Every code from 3 up shows the about dialog. OK has no listener and only closes it.
            default:
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.about_text)
                        .setPositiveButton("OK", null)
                        .show();
        }
    }
}
