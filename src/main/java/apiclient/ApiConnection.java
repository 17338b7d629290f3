package apiclient;

import api.ApiClient;

/**
 * One client's connection and the calls queued on it.
 */
public abstract class ApiConnection {
    public final ApiClient client;

    /**
     * The client is fixed for the connection's lifetime and shared with subclasses.
     */
    protected ApiConnection(ApiClient client) {
        this.client = client;
    }

    /**
     * Runs the calls queued while the connection was not ready.
     */
    public abstract void process();
}
