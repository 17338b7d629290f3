package futures;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

/**
 * Links futures together.
 */
public final class FutureChains {

    private FutureChains() {
    }

    /**
     * Settles completer with the outcome of input, on executor. With propagateCancellation,
     * cancelling completer's future also cancels input.
     */
    public static void propagate(boolean propagateCancellation, ListenableFuture input,
            CallbackToFutureAdapter.Completer completer, Executor executor) {
        Futures.addCallback(input, new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                completer.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                completer.setException(error);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> input.cancel(true), executor);
        }
    }
}
