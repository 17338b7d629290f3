package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A future of the results of a list of futures; completer settles it and may be set only once.
 */
public final class ListFuture {
    public CallbackToFutureAdapter.Completer completer;
}
