package capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import predicates.ResultPredicate;

/**
 * Waits up to timeout for a capture result that predicate accepts; future completes with it
 * through completer.
 */
public final class ResultWaiter {
    public final long timeout;
    public final ResultPredicate predicate;
    public ListenableFuture future;
    public CallbackToFutureAdapter.Completer completer;

    public ResultWaiter(long timeout, ResultPredicate predicate) {
        this.timeout = timeout;
        this.predicate = predicate;
    }
}
