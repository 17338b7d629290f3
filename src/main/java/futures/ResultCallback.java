package futures;

/**
 * Told how a pending result ended: onResult with the value, or onFailure with the error.
 */
public interface ResultCallback {

    void onFailure(Throwable error);

    void onResult(Object result);
}
