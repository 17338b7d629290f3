package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AudioFromVideo;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.Counter;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageCompressor;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MagnifierActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PaintActivity;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.QRCode;
import com.galdanex.mobiletoolbox.smarttoolbox.views.MagnifierView;
import com.galdanex.mobiletoolbox.smarttoolbox.activity.MathSolutions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.activity.result.ActivityResultCallback;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import conversion.ConversionCallback;
import files.UriFiles;
import functions.ValueHandler;
import app.listeners.ExtractAudioCoroutine;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import permissions.PermissionRequester;
import androidx.activity.result.ActivityResult;
import result.Listener;
import review.RatingListener;
import review.TaskResult;
import com.journeyapps.barcodescanner.ScanIntentResult;
import widgets.ActionHost;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

/**
 * One callback object serving many listener interfaces; kind picks which branch runs and target is
 * the object that branch casts to, so a kind paired with the wrong target type fails with
 * ClassCastException at call time.
 */
public final class DispatchingCallback implements ActivityResultCallback, BottomNavigationView.OnNavigationItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy, Listener, RatingListener {
    public final int kind;
    public final Object target;

    public DispatchingCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            Object owner = this.target;
            switch (this.kind) {
                // Permission results go to the requester's callback; with no callback set they are
                // dropped.
                case 9: {
                    Map map = (Map) obj;
                    PermissionRequester requester = (PermissionRequester) owner;
                    Intrinsics.checkNotNullParameter(requester, "this$0");
                    Intrinsics.checkNotNullParameter(map, "permissions");
                    ValueHandler callback = (ValueHandler) requester.callback;
                    if (callback != null) {
                        callback.handle(map);
                    }
                    return;
                }
                case 11: {
                    Uri uri = (Uri) obj;
                    int initialState = AudioFromVideo.DEFAULT_INDEX;
                    AudioFromVideo video = (AudioFromVideo) owner;
                    Intrinsics.checkNotNullParameter(video, "this$0");
                    // A null Uri means nothing was picked, so the user gets a toast and no job
                    // starts.
                    if (uri != null) {
                        ConversionCallback dialog = new ConversionCallback(video);
                        dialog.show();
                        // The dialog is passed to the job so it can be closed once extraction
                        // ends.
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtractAudioCoroutine(video, uri, dialog, null));
                    } else {
                        Toast.makeText(video, "No Video Selected", 0).show();
                    }
                    return;
                }
                case 13: {
                    Uri uri = (Uri) obj;
                    int initialState = ImageCompressor.INITIAL_STATE;
                    ImageCompressor compressor = (ImageCompressor) owner;
                    Intrinsics.checkNotNullParameter(compressor, "this$0");
                    if (uri != null) {
                        try {
                            Object[] formatArgs = new Object[1];
                            // Reading the picked content can throw IOException, caught below so
                            // the screen keeps its earlier state.
                            File file = UriFiles.toFile(compressor, uri);
                            compressor.getBinding().imagePreview.setImageURI(Uri.fromFile(file));
                            TextView sizeText = compressor.getBinding().sizeText;
                            formatArgs[0] = ImageCompressor.formatSize(file.length());
                            sizeText.setText(String.format("Size : %s", Arrays.copyOf(formatArgs, 1)));
                            compressor.refreshOutput();
                            compressor.getBinding().actionLayout.setVisibility(0);
                            // selectedFile is set last, so it stays unchanged if any earlier step
                            // throws.
                            compressor.selectedFile = file;
                        } catch (IOException e) {
                            Toast.makeText(compressor, "Failed to read picture data!", 0).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(compressor, "No Image Selected", 0).show();
                    }
                    return;
                }
                case 14: {
                    Uri uri = (Uri) obj;
                    int initialState = MagnifierActivity.defaultIndex;
                    MagnifierActivity activity = (MagnifierActivity) owner;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (uri != null) {
                        // Decoding runs on the calling thread; a decode failure propagates through
                        // rethrowUnchecked.
                        Bitmap bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getContentResolver(),
                                uri));
                        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeBitmap(...)");
                        ((MagnifierView) activity.getBinding().magnifierView).setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(activity, "No Image Selected", 0).show();
                    }
                    return;
                }
                case 16:
                    PaintActivity.saveImageResult((PaintActivity) owner, (ActivityResult) obj);
                    return;
                default: {
                    ScanIntentResult scanResult = (ScanIntentResult) obj;
                    int initialState = QRCode.DEFAULT_STATE;
                    QRCode code = (QRCode) owner;
                    Intrinsics.checkNotNullParameter(code, "this$0");
                    Intrinsics.checkNotNullParameter(scanResult, "result");
                    String contents = scanResult.getContents();
                    // A scan with null contents counts as no result and asks the user to scan
                    // again.
                    if (contents != null) {
                        ((ImageView) code.getBinding().resultIcon).setVisibility(0);
                        ((TextView) code.getBinding().resultText).setText(contents);
                    } else {
                        Toast.makeText(code, "Scan Again", 0).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the branches, such as IOException from decodeBitmap, leave
            // unwrapped instead of being declared by onValueChanged.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        boolean z;
        int initialMode = Counter.INITIAL_MODE;
        Intrinsics.checkNotNullParameter((Counter) this.target, "this$0");
        Intrinsics.checkNotNullParameter(it, "item");
        int itemId = it.getItemId();
        // Exactly one of the three layouts is made visible per menu item.
        if (itemId == R.id.item_stopwatch) {
            ((Counter) this.target).getBinding().lapLayout.setVisibility(8);
            ((Counter) this.target).getBinding().timerLayout.setVisibility(8);
            ((Counter) this.target).getBinding().stopwatchLayout.setVisibility(0);
            z = true;
        } else if (itemId == R.id.item_timer) {
            ((Counter) this.target).getBinding().lapLayout.setVisibility(8);
            ((Counter) this.target).getBinding().stopwatchLayout.setVisibility(8);
            ((Counter) this.target).getBinding().timerLayout.setVisibility(0);
            z = true;
        } else if (itemId == R.id.item_lap) {
            ((Counter) this.target).getBinding().stopwatchLayout.setVisibility(8);
            ((Counter) this.target).getBinding().timerLayout.setVisibility(8);
            ((Counter) this.target).getBinding().lapLayout.setVisibility(0);
            z = true;
        } else {
            // Returning false leaves unknown menu items unhandled.
            z = false;
        }
        return z;
    }

    @Override
    public final void onRatingCompleted(TaskResult task) {
        Toast.makeText((Context) ((ReviewPrompt) this.target).context, "Rating Completed 💝", 0).show();
    }

    @Override
    public final void onComplete() {
        ActionHost host = (ActionHost) this.target;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.performAction();
    }

    /**
     * Kind 15: names each MathSolutions tab after the title its page was added with.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((MathSolutions) this.target).adapter.getPageTitle(position));
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the declared RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
