package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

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

/**
 * Handles the result of the folder picker and copies the file at activity.path into the chosen
 * folder.
 */
public final class AllVideosResultCallback implements ChipGroup.OnCheckedChangeListener, ActivityResultCallback {

    public final AllVideosList list;

    public AllVideosResultCallback(AllVideosList allVideosList) {
        this.list = allVideosList;
    }

    @Override
    public void onActivityResult(Object item) {
        try {
            ActivityResult result = (ActivityResult) item;
            int unused = AllVideosList.DEFAULT_INDEX;
            AllVideosList activity = this.list;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // -1 is Activity.RESULT_OK. Cancelled or null results do nothing.
            if (result != null && result.getResultCode() == -1) {
                Intent intent = result.getData();
                Intrinsics.checkNotNull(intent);
                Uri data = intent.getData();
                ContentResolver contentResolver = activity.getContentResolver();
                Uri data2 = intent.getData();
                Intrinsics.checkNotNull(data2);
                // 3 combines the read and write grant flags, so access to the tree is kept across
                // restarts.
                contentResolver.takePersistableUriPermission(data2, 3);
                Intrinsics.checkNotNull(data);
                String treeDocumentId = DocumentsContract.getTreeDocumentId(data);
                Uri uri = DocumentsContract.buildDocumentUriUsingTree(data, treeDocumentId);
                DocumentFile createdFile = null;
                String fileName = activity.name;
                if (fileName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileName");
                    throw null;
                }
                Uri uri2 = null;
                // The extension of activity.name picks the MIME type. The new document is named by
                // the current milliseconds, for example 1700000000000.jpg.
                if (fileName.endsWith(".jpg")) {
                    String displayName = String.format("%d.jpg", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis())}, 1));
                    try {
                        uri2 = DocumentsContract.createDocument(activity.getContentResolver(), uri, "image/jpg", displayName);
                    } catch (Exception ignored) {
                    }
                    if (uri2 != null) {
                        createdFile = DocumentFile.fromSingleUri(activity, uri2);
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
                            uri2 = DocumentsContract.createDocument(activity.getContentResolver(), uri, "audio/mp3", displayName);
                        } catch (Exception ignored) {
                        }
                        if (uri2 != null) {
                            createdFile = DocumentFile.fromSingleUri(activity, uri2);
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
                                uri2 = DocumentsContract.createDocument(activity.getContentResolver(), uri, "video/mp4", displayName);
                            } catch (Exception ignored) {
                            }
                            if (uri2 != null) {
                                createdFile = DocumentFile.fromSingleUri(activity, uri2);
                            }
                        }
                    }
                }

                ContentResolver contentResolver2 = activity.getContentResolver();
                // If no extension matched or creation failed, createdFile is null and this check
                // fails before anything is written.
                Intrinsics.checkNotNull(createdFile);
                ParcelFileDescriptor parcelFileDescriptor = contentResolver2.openFileDescriptor(createdFile.getUri(), "w");

                try {
                    String filePath = activity.path;
                    if (filePath == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filePath");
                        throw null;
                    }
                    FileInputStream in = new FileInputStream(new File(filePath));
                    Intrinsics.checkNotNull(parcelFileDescriptor);
                    FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                    FileOutputStream out = new FileOutputStream(fd);

                    // Copies in 1 KB chunks until read returns -1.
                    byte[] buf = new byte[1024];

                    while (true) {
                        int read = in.read(buf);
                        if (read <= 0) {
                            break;
                        }
                        out.write(buf, 0, read);
                    }

                    // The completion task is posted before the streams are flushed and closed.
                    activity.runOnUiThread(new NoticeToastTask(15, activity));

                    out.flush();
                    in.close();
                    out.close();
                    return;
                } catch (IOException e) {
                    // I/O errors are rethrown wrapped, and the streams are not closed on that
                    // path.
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
        if (checkedId == -1) {
            return;
        }
        AllVideosList activity = this.list;
        String kind = ((Chip) group.findViewById(checkedId)).getText().toString();
        switch (kind) {
            case "Videos":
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
        throw (T) thrown;
    }
}
