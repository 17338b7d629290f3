package apiclient;

import com.google.android.gms.common.ConnectionResult;

/**
 * Passes a connection outcome on to its callback.
 */
public final class ClientCallbacks {
    /**
     * Set once at construction; every outcome goes to this one callback.
     */
    public final ResultCallback callback;

    public ClientCallbacks(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the outcome of a connection attempt.
     */
    public interface ResultCallback {
        void onResult(ConnectionResult result);
    }
}
