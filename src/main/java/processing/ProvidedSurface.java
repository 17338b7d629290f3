package processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A surface that is handed in later; completer settles the future of it.
 */
public final class ProvidedSurface {
    /**
     * A completer that is already settled leaves its future as it was.
     */
    public CallbackToFutureAdapter.Completer completer;
}
