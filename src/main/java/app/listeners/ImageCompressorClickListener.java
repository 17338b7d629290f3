/*
 * Handles button clicks on the image compressor screen by action code: 0 closes, 1 shares
 * savedFile, 2 opens the list on images, 3 opens the image picker, and any other value saves a
 * compressed copy. Saving decodes selectedFile and writes it as a JPEG at compressor.quality,
 * which ImageCompressorSliderListener keeps in step with the slider. The output goes to a new
 * timestamped file in the private files directory and is then shown with its size. selectedFile
 * must be set before a save, and share uses whatever savedFile holds at that moment.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageCompressor;

import utils.ToastUtils;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.core.content.FileProvider;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class ImageCompressorClickListener implements View.OnClickListener {

    public final int action;
    public final ImageCompressor compressor;

    public ImageCompressorClickListener(ImageCompressor imageCompressor, int action) {
        this.action = action;
        this.compressor = imageCompressor;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent;
            Uri uriForFile;

            ImageCompressor compressor = this.compressor;

            switch (action) {
                case 0: {
                    Intrinsics.checkNotNullParameter(compressor, "this$0");
                    compressor.finish();
                    return;
                }
                case 1: {
                    Intrinsics.checkNotNullParameter(compressor, "this$0");
                    intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("image/*");
                    // The fixed authority must match the app's declared provider, and savedFile
                    // must be non-null and under an exposed path, or getUriForFile throws.
                    uriForFile = FileProvider.getUriForFile(compressor, "com.galdanex.mobiletoolbox.smarttoolbox.provider", compressor.savedFile);
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // Shares savedFile, which after a save points at the re-encoded output.
                    compressor.startActivity(Intent.createChooser(intent, "Share image"));
                    return;
                }
                case 2: {
                    Intrinsics.checkNotNullParameter(compressor, "this$0");
                    Intent listIntent = new Intent(compressor, AllVideosList.class);
                    listIntent.putExtra("path", "Images");
                    compressor.startActivity(listIntent);
                    return;
                }
                case 3: {
                    Intrinsics.checkNotNullParameter(compressor, "this$0");
                    ActivityResultContracts.PickVisualMedia.ImageOnly mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                    PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                    // Opens the picker restricted to images.
                    compressor.pickImageLauncher.launch(pickRequest);
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(compressor, "this$0");
                    // Same timestamp pattern as the recorder, so two saves within the same second
                    // write to the same file, and the second one truncates the first.
                    String timestamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss", Locale.CANADA).format(new Date());
                    String fileName = timestamp + ".jpg";
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    File file = new File(compressor.getFilesDir(), fileName);
                    // Assigned before anything is written, so a save that fails partway still
                    // leaves savedFile pointing at the new file.
                    compressor.savedFile = file;
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    File selectedFile = compressor.selectedFile;
                    Intrinsics.checkNotNull(selectedFile);
                    // Re-encodes selectedFile as JPEG at the current slider quality into the new
                    // file.
                    BitmapFactory.decodeFile(selectedFile.getPath()).compress(Bitmap.CompressFormat.JPEG, compressor.quality, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    File savedFile = compressor.savedFile;
                    if (savedFile != null) {
                        // The preview shows the file read back from disk, so it reflects the
                        // chosen quality.
                        compressor.getBinding().imagePreview.setImageBitmap(BitmapFactory.decodeFile(savedFile.getAbsolutePath()));
                        TextView textView = compressor.getBinding().sizeText;
                        long length = savedFile.length();
                        // The label is "Size : " followed by what formatSize returns for the
                        // file's byte count.
                        String format = String.format("Size : %s", Arrays.copyOf(new Object[]{ImageCompressor.formatSize(length)}, 1));
                        textView.setText(format);
                    }
                    compressor.getBinding().resultLayout.setVisibility(View.VISIBLE);
                    ToastUtils.show(compressor, "File Saved \uD83D\uDDC3\uFE0F");
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException from the output stream pass through
            // without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged from a method that cannot declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
