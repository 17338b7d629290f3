package runnables;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import capture.CameraSession;

/**
 * Applies the session configuration of a camera (kind 9) and settles completer once it is in use.
 */
public final class SessionConfigTask implements Runnable {
    public final CameraSession session;
    public final int kind;
    public final CallbackToFutureAdapter.Completer completer;

    public SessionConfigTask(CameraSession session, int kind, CallbackToFutureAdapter.Completer completer) {
        this.session = session;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        // The same call for every kind. The session receives the completer and settles it when the
        // configuration is in use.
        session.updateSessionConfig(completer);
    }
}
