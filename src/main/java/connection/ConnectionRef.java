package connection;

/**
 * Points at the connection a sign-out concerns.
 */
public final class ConnectionRef {
    /**
     * Fixed at construction. Nothing here rejects null.
     */
    public final Object connection;

    public ConnectionRef(Object connection) {
        this.connection = connection;
    }
}
