package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.CameraControl;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import audio.AudioInput;
import capture.CameraSession;
import capture.CompletionCallback;
import capture.PipelineStep;
import capture.PrecaptureStep;
import capture.ResultWaiter;
import capture.SessionState;
import capture.ZslControl;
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.util.concurrent.ListenableFuture;
import com.journeyapps.barcodescanner.ScanIntentResult;
import core.RotationListener;
import core.TerminationSource;
import core.TransformInfo;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import conversion.ConversionProgressDialog;
import executors.CameraExecutors;
import files.UriFiles;
import functions.PermissionResultHandler;
import futures.CompletedFuture;
import futures.FutureChains;
import app.listeners.ExtractAudioCoroutine;
import options.CaptureOptions;
import permissions.PermissionRequester;
import predicates.ResultPredicate;
import preview.StreamController;
import preview.TextureViewPreview;
import processing.OutputConfig;
import processing.OutputSurface;
import processing.ProvidedSurface;
import result.Listener;
import review.RatingListener;
import review.TaskResult;
import runnables.SessionConfigTask;
import support.CameraLog;
import tasks.DirectExecutor;
import widgets.ActionHost;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * One callback object serving many listener interfaces; kind picks which branch runs and target is
 * the object that branch casts to, so a kind paired with the wrong target type fails with
 * ClassCastException at call time.
 */
public final class DispatchingCallback implements ActivityResultCallback, BottomNavigationView.OnNavigationItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy, Listener, RatingListener, RotationListener, AsyncFunction, CallbackToFutureAdapter.Resolver, ImageReaderProxy.OnImageAvailableListener {
    public final int kind;
    public final Object target;

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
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
                    PermissionResultHandler callback = (PermissionResultHandler) requester.callback;
                    if (callback != null) {
                        callback.handle(map);
                    }
                    return;
                }
                case 11: {
                    Uri uri = (Uri) obj;
                    AudioFromVideo video = (AudioFromVideo) owner;
                    Intrinsics.checkNotNullParameter(video, "this$0");
                    // A null Uri means nothing was picked, so the user gets a toast and no job
                    // starts.
                    if (uri != null) {
                        ConversionProgressDialog dialog = new ConversionProgressDialog(video);
                        dialog.show();
                        // The dialog is passed to the job so it can be closed once extraction
                        // ends.
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExtractAudioCoroutine(video, uri, dialog, null));
                    } else {
                        Toast.makeText(video, "No Video Selected", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 13: {
                    Uri uri = (Uri) obj;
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
                            compressor.getBinding().actionLayout.setVisibility(View.VISIBLE);
                            // selectedFile is set last, so it stays unchanged if any earlier step
                            // throws.
                            compressor.selectedFile = file;
                        } catch (IOException e) {
                            Toast.makeText(compressor, "Failed to read picture data!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(compressor, "No Image Selected", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 14: {
                    Uri uri = (Uri) obj;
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
                        Toast.makeText(activity, "No Image Selected", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                case 16:
                    PaintActivity.saveImageResult((PaintActivity) owner, (ActivityResult) obj);
                    return;
                default: {
                    ScanIntentResult scanResult = (ScanIntentResult) obj;
                    QRCode code = (QRCode) owner;
                    Intrinsics.checkNotNullParameter(code, "this$0");
                    Intrinsics.checkNotNullParameter(scanResult, "result");
                    String contents = scanResult.getContents();
                    // A scan with null contents counts as no result and asks the user to scan
                    // again.
                    if (contents != null) {
                        ((ImageView) code.getBinding().resultIcon).setVisibility(View.VISIBLE);
                        ((TextView) code.getBinding().resultText).setText(contents);
                    } else {
                        Toast.makeText(code, "Scan Again", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the branches, such as IOException from decodeBitmap, leave
            // unwrapped instead of being declared by onActivityResult.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void applyRotations(TransformInfo info) {
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.target).entrySet()) {
            // Relative rotation of this output against the frame, e.g. frame 90 and output 270
            // gives -180.
            int rotation = info.rotationDegrees - ((OutputConfig) entry.getKey()).rotationDegrees;
            // A mirrored output turns the opposite way, so the difference changes sign.
            if (((OutputConfig) entry.getKey()).mirroring) {
                rotation = -rotation;
            }
            ((SurfaceEdge) entry.getValue()).updateTransformation((rotation % 360 + 360) % 360, -1);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem it) {
        boolean handled;
        Intrinsics.checkNotNullParameter((Counter) this.target, "this$0");
        Intrinsics.checkNotNullParameter(it, "item");
        int itemId = it.getItemId();
        // Exactly one of the three layouts is made visible per menu item.
        if (itemId == R.id.item_stopwatch) {
            ((Counter) this.target).getBinding().lapLayout.setVisibility(View.GONE);
            ((Counter) this.target).getBinding().timerLayout.setVisibility(View.GONE);
            ((Counter) this.target).getBinding().stopwatchLayout.setVisibility(View.VISIBLE);
            handled = true;
        } else if (itemId == R.id.item_timer) {
            ((Counter) this.target).getBinding().lapLayout.setVisibility(View.GONE);
            ((Counter) this.target).getBinding().stopwatchLayout.setVisibility(View.GONE);
            ((Counter) this.target).getBinding().timerLayout.setVisibility(View.VISIBLE);
            handled = true;
        } else if (itemId == R.id.item_lap) {
            ((Counter) this.target).getBinding().stopwatchLayout.setVisibility(View.GONE);
            ((Counter) this.target).getBinding().timerLayout.setVisibility(View.GONE);
            ((Counter) this.target).getBinding().lapLayout.setVisibility(View.VISIBLE);
            handled = true;
        } else {
            // Returning false leaves unknown menu items unhandled.
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onRatingCompleted(TaskResult task) {
        Toast.makeText((Context) ((ReviewPrompt) this.target).context, "Rating Completed 💝", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        ListenableFuture future;
        switch (this.kind) {
            case 7:
                TerminationSource source = (TerminationSource) this.target;
                future = source.terminationFuture;
                break;
            case 20:
                StreamController controller = (StreamController) this.target;
                future = controller.stateHolder.pendingFuture();
                break;
            default:
                Boolean bool = (Boolean) obj;
                PipelineStep step = (PipelineStep) this.target;
                step.getClass();
                // Only a TRUE input waits for a matching capture result within step.timeout;
                // anything else, null included, yields an already completed null future.
                if (Boolean.TRUE.equals(bool)) {
                    long timeout = step.timeout;
                    ResultPredicate predicate = new ResultPredicate(7);
                    ResultWaiter waiter = new ResultWaiter(timeout, predicate);
                    // The waiter must be registered before its future is returned, or a result
                    // arriving in between would be missed.
                    step.control.addResultListener(waiter);
                    future = waiter.future;
                } else {
                    future = CompletedFuture.NULL_FUTURE;
                }
                break;
        }
        return future;
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageSource) {
        ZslControl zslControl = (ZslControl) this.target;
        zslControl.getClass();
        try {
            // Only the newest frame is taken, so older queued frames are skipped rather than
            // buffered.
            ImageProxy frame = imageSource.acquireLatestImage();
            if (frame != null) {
                zslControl.imageBuffer.enqueue(frame);
            }
        } catch (IllegalStateException e) {
            CameraLog.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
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

    public final Object getCharacteristic(CameraCharacteristics.Key key) {
        return ((CameraCharacteristicsCompat) this.target).get(key);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                LiveDataObservable observable = (LiveDataObservable) this.target;
                observable.getClass();
                CameraExecutors.mainThreadExecutor().execute(new IndexedRunnable(observable, 3, completer));
                // The returned strings label the future for debugging; the uptime stamp tells
                // fetches apart.
                return observable + " [fetch@" + SystemClock.uptimeMillis() + "]";
            case 1:
                DirectExecutor executor = CameraExecutors.directExecutor();
                ListenableFuture future = (ListenableFuture) this.target;
                // false stops cancellation of the new future from reaching the source future.
                FutureChains.propagate(false, future, completer, executor);
                return "nonCancellationPropagating[" + future + "]";
            case 3:
                ProvidedSurface providedSurface = (ProvidedSurface) this.target;
                providedSurface.completer = completer;
                return "SettableFuture hashCode: " + providedSurface.hashCode();
            case 4:
                ((OutputSurface) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            case 18:
                AudioInput audioInput = (AudioInput) this.target;
                audioInput.executor.execute(new IndexedRunnable(audioInput, 20, completer));
                return "AudioSource-release";
            case 21:
                ((TextureViewPreview) this.target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            case 23:
                CameraSession session = (CameraSession) this.target;
                session.getClass();
                SessionConfigTask task = new SessionConfigTask(session, 9, completer);
                session.executor.execute(task);
                return "updateSessionConfigAsync";
            case 25:
                PrecaptureStep precaptureStep = (PrecaptureStep) this.target;
                SessionState sessionState = precaptureStep.host.sessionState;
                // An inactive camera fails the future at once, yet precaptureTriggered is still
                // set below.
                if (!sessionState.active) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    CaptureConfigBuilder builder = new CaptureConfigBuilder();
                    builder.templateType = sessionState.templateType;
                    builder.useRepeatingSurface = true;
                    MutableOptionsBundle options = MutableOptionsBundle.create();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer triggerStart = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START;
                    options.insertOption(CaptureOptions.optionFor(key), triggerStart);
                    builder.addOptions(new CaptureOptions(28, OptionsBundle.from(options)));
                    builder.addCallback(new CompletionCallback(completer, 2));
                    // The request reuses the repeating surface and session template, and the
                    // completion callback settles the completer.
                    sessionState.submitter.submitRequests(Collections.singletonList(builder.build()));
                }
                precaptureStep.status.precaptureTriggered = true;
                return "AePreCapture";
            default:
                ((ResultWaiter) this.target).completer = completer;
                return "waitFor3AResult";
        }
    }

    // Lets a checked exception pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the declared RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}
