package app.camera;

import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import audio.AudioInput;

/**
 * Settles completer with a camera value: kind 3 with the current value of a LiveDataObservable,
 * kind 20 once an AudioInput is released.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;

    public IndexedRunnable(Object target, int kind, CallbackToFutureAdapter.Completer completer) {
        this.target = target;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Kind 3 is the only case tested. Every other kind releases the AudioInput, and the
        // completer gets null only after release returns.
        switch (kind) {
            case 3:
                LiveDataObservable.Result result = (LiveDataObservable.Result) ((LiveDataObservable) target).getLiveData().getValue();
                // LiveData returns null before any value is posted, so the future fails with a
                // clear message instead of completing with null.
                if (result == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else if (result.completedSuccessfully()) {
                    completer.set(result.getValue());
                } else {
                    // A failed result passes its own error on, so callers see the original cause.
                    completer.setException(result.getError());
                }
                return;
            default:
                ((AudioInput) target).release();
                completer.set(null);
        }
    }
}
