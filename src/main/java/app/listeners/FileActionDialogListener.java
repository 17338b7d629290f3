/*
 * Handles a choice in the per-file action dialog of the list screen by item index: 0 asks to
 * confirm deletion, 1 exports the file to a folder the user picks, and 2 shares it through the
 * app's FileProvider. Each of these dismisses the dialog first. Export stores path and name on the
 * activity and then launches the folder picker, whose result AllVideosResultCallback uses to copy
 * the file.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;

import java.io.File;

public final class FileActionDialogListener implements DialogInterface.OnClickListener {

    public final AllVideosList list;
    public final String path;
    public final String name;
    public final int position;

    public FileActionDialogListener(AllVideosList list, String path, String name, int position) {
        this.list = list;
        this.path = path;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AllVideosList activity = this.list;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String path = this.path;
        Intrinsics.checkNotNullParameter(path, "$path");
        String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        // Any index other than 0, 1 or 2 does nothing and leaves the dialog open.
        if (which != 0) {
            if (which != 1) {
                if (which == 2) {
                    Intrinsics.checkNotNull(dialogInterface);
                    dialogInterface.dismiss();
                    File file = new File(path);
                    // The authority is the package name plus ".provider", so it must match the
                    // provider declared for this package, and the file must lie under a path that
                    // provider exposes, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                            file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The type follows the name's extension; a name with any other extension
                    // leaves the type unset.
                    if (name.endsWith(".jpg")) {
                        intent.setType("image/jpg");
                    } else if (name.endsWith(".mp3")) {
                        intent.setType("audio/mp3");
                    } else if (name.endsWith(".mp4")) {
                        intent.setType("video/mp4");
                    }
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    activity.startActivity(Intent.createChooser(intent, "Share This File-"));
                }
            } else {
                Intrinsics.checkNotNull(dialogInterface);
                dialogInterface.dismiss();
                // These must be set before the launch, because the picker result reads them back
                // to choose the source file and the new document's type.
                activity.path = path;
                activity.name = name;
                Intent pickIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                activity.pickerLauncher.launch(pickIntent);
            }
        } else {
            Intrinsics.checkNotNull(dialogInterface);
            dialogInterface.dismiss();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle("Delete File ");
            builder.setMessage("This file will be permanently deleted from the App");
            builder.setCancelable(false);
            // Name and position are handed on so that the confirmed delete acts on the same item.
            builder.setPositiveButton("Delete", new DeleteConfirmListener(activity, name, position));
            DialogDismissListener dismissListener = new DialogDismissListener(0);
            builder.setNegativeButton("No", dismissListener);
            builder.show();
        }
    }
}
