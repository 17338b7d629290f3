/*
 * Handles two events on the saved-files list screen: the result of the folder picker and changes
 * of the selected filter chip. When a folder tree comes back, it keeps a lasting grant on it,
 * creates a new document there with a MIME type and extension chosen from the activity's name
 * field, and copies the bytes of the file at the activity's path field into it. Both fields must
 * already be set when the result arrives; FileActionDialogListener sets them just before it
 * launches the picker. A chip change starts one of three reload coroutines in the activity's
 * lifecycle scope.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.camera.NoticeToastTask;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AllVideosResultCallback implements ChipGroup.OnCheckedChangeListener, ActivityResultCallback {

    /**
     * Screen that owns the name and path fields read on export and the lifecycle scope used for
     * reloads.
     */
    public final AllVideosList activity;

    public AllVideosResultCallback(AllVideosList allVideosList) {
        this.activity = allVideosList;
    }

    /**
     * Runs on the picker result; any failure, checked or not, leaves through sneakyThrow without
     * being wrapped.
     */
    @Override
    public void onActivityResult(Object item) {
        try {
            ActivityResult result = (ActivityResult) item;
            AllVideosList activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Cancelled or null results do nothing.
            if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                // On RESULT_OK the intent and its data URI are required, so a missing one throws
                // here instead of creating anything.
                Intent intent = result.getData();
                Intrinsics.checkNotNull(intent);
                Uri treeUri = intent.getData();
                ContentResolver contentResolver = activity.getContentResolver();
                Uri grantedUri = intent.getData();
                Intrinsics.checkNotNull(grantedUri);
                // Both the read and the write grant are kept, so access to the tree lasts across
                // restarts.
                contentResolver.takePersistableUriPermission(grantedUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intrinsics.checkNotNull(treeUri);
                // The picker returns a tree URI. Its root document id is turned into a document
                // URI for the folder itself, which createDocument needs as the parent.
                String treeDocumentId = DocumentsContract.getTreeDocumentId(treeUri);
                Uri folderUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, treeDocumentId);
                // Stays null unless one of the three extension branches below creates a document.
                DocumentFile createdFile = null;
                String fileName = activity.name;
                // A null field means the name was never set, and it is reported as an
                // uninitialized property instead of a plain NullPointerException.
                if (fileName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileName");
                    throw null;
                }
                Uri documentUri = null;
                // Only the extension of the stored name picks the branch; the new document gets
                // its own name built from the current clock.
                if (fileName.endsWith(".jpg")) {
                    // The display name is the epoch time in milliseconds plus the extension, so a
                    // clock value of 12345 gives "12345.jpg".
                    String displayName = String.format("%d.jpg", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis())}, 1));
                    try {
                        // A failed create is swallowed, which leaves documentUri null and so
                        // createdFile null.
                        documentUri = DocumentsContract.createDocument(activity.getContentResolver(), folderUri, "image/jpg", displayName);
                    } catch (Exception ignored) {
                    }
                    if (documentUri != null) {
                        createdFile = DocumentFile.fromSingleUri(activity, documentUri);
                    }
                } else {
                    fileName = activity.name;
                    if (fileName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fileName");
                        throw null;
                    }
                    if (fileName.endsWith(".mp3")) {
                        String displayName = String.format("%d.mp3", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis())}, 1));
                        try {
                            documentUri = DocumentsContract.createDocument(activity.getContentResolver(), folderUri, "audio/mp3", displayName);
                        } catch (Exception ignored) {
                        }
                        if (documentUri != null) {
                            createdFile = DocumentFile.fromSingleUri(activity, documentUri);
                        }
                    } else {
                        fileName = activity.name;
                        if (fileName == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fileName");
                            throw null;
                        }
                        if (fileName.endsWith(".mp4")) {
                            String displayName = String.format("%d.mp4", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis())}, 1));
                            try {
                                documentUri = DocumentsContract.createDocument(activity.getContentResolver(), folderUri, "video/mp4", displayName);
                            } catch (Exception ignored) {
                            }
                            if (documentUri != null) {
                                createdFile = DocumentFile.fromSingleUri(activity, documentUri);
                            }
                        }
                    }
                }

                ContentResolver writeResolver = activity.getContentResolver();
                // Throws when the name ends in none of .jpg, .mp3 or .mp4, or when creating the
                // document failed, so nothing is opened for writing.
                Intrinsics.checkNotNull(createdFile);
                // Mode "w" opens the new document for writing; a FileNotFoundException here is not
                // caught by the inner handler and leaves through the outer one.
                ParcelFileDescriptor parcelFileDescriptor = writeResolver.openFileDescriptor(createdFile.getUri(), "w");

                try {
                    // The source is the private file whose path was stored on the activity before
                    // the picker opened.
                    String filePath = activity.path;
                    if (filePath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filePath");
                        throw null;
                    }
                    FileInputStream in = new FileInputStream(new File(filePath));
                    Intrinsics.checkNotNull(parcelFileDescriptor);
                    FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                    FileOutputStream out = new FileOutputStream(fd);

                    // Copies in 1024-byte chunks: a 2500-byte file is read as 1024, 1024 and 452
                    // bytes, and then read returns -1 and the loop stops.
                    byte[] buf = new byte[1024];

                    while (true) {
                        int read = in.read(buf);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buf, 0, read);
                    }

                    // The notice runs on the UI thread whichever thread calls this.
                    activity.runOnUiThread(new NoticeToastTask(15, activity));

                    out.flush();
                    in.close();
                    out.close();
                    return;
                } catch (IOException e) {
                    // Read and write failures become unchecked, and the outer handler then
                    // rethrows that wrapper.
                    throw new RuntimeException(e);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reloads the list with the kind of file named by the checked chip ("Videos", "Images" or
     * "Audios"); unchecking every chip keeps the list as it is.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        if (checkedId == View.NO_ID) {
            return;
        }
        AllVideosList activity = this.activity;
        // The chip's visible text picks the branch, so a label that matches none of the three
        // cases falls to default and reloads nothing.
        String kind = ((Chip) group.findViewById(checkedId)).getText().toString();
        switch (kind) {
            case "Videos":
                // Each reload is a coroutine bound to the activity's lifecycle, so it is cancelled
                // when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AllVideosIoReloader.reloadAllVideosFromIo(activity, continuation));
                break;
            case "Images":
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AllVideosStorageReloader.reloadAllVideosFromStorage(activity, continuation));
                break;
            case "Audios":
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AllVideosRecyclerRefresh.refreshAllVideosRecycler(activity, continuation));
                break;
            default:
                break;
        }
    }

    // rethrows checked exceptions unchanged from a method that cannot declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erases to Throwable, so the original exception is thrown
        // as it is; the method never returns, and its return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
