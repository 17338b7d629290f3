package capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The control of an open camera: its executor and session state. It adds capture result
 * listeners, submits capture requests and updates the session configuration.
 */
public abstract class CameraSession {
    public Executor executor;
    public SessionState sessionState;

    public abstract void addResultListener(ResultWaiter waiter);

    public abstract void submitRequests(List requests);

    /**
     * Applies the current session configuration; completer is set once it is in use.
     */
    public abstract void updateSessionConfig(CallbackToFutureAdapter.Completer completer);
}
