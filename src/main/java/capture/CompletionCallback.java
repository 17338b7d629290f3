package capture;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Settles completer when the capture request it is attached to ends.
 */
public final class CompletionCallback extends CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CompletionCallback(CallbackToFutureAdapter.Completer completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void onCaptureCompleted(int captureConfigId, CameraCaptureResult result) {
        completer.set(null);
    }

    @Override
    public void onCaptureFailed(int captureConfigId, CameraCaptureFailure failure) {
        completer.setException(new IllegalStateException("Capture request failed with reason " + failure.getReason()));
    }

    @Override
    public void onCaptureCancelled(int captureConfigId) {
        completer.setCancelled();
    }
}
