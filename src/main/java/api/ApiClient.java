package api;

/**
 * A client connected to a remote service.
 */
public interface ApiClient {

    /**
     * Drops the connection, giving the reason.
     */
    void disconnect(String reason);
}
