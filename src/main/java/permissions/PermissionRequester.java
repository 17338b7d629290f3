package permissions;

import functions.PermissionResultHandler;

/**
 * Asks for runtime permissions; the results of a request go to {@link #callback}.
 */
public final class PermissionRequester {
    /**
     * Receives the permission results; while null, results are dropped.
     */
    public PermissionResultHandler callback;
}
