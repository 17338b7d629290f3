package processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A surface a processor draws into; closeCompleter settles the future that completes when it is
 * closed.
 */
public final class OutputSurface {
    /**
     * A completer that is already settled leaves its future as it was.
     */
    public CallbackToFutureAdapter.Completer closeCompleter;
}
