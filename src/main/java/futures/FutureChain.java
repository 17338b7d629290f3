package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A future that later steps are chained onto; completer settles it and may be set only once.
 */
public final class FutureChain {
    public CallbackToFutureAdapter.Completer completer;
}
