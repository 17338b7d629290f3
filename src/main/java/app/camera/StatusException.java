package app.camera;

import com.google.android.gms.common.api.Status;

/**
 * An exception whose message carries the status code and message of a {@link Status}.
 */
public class StatusException extends Exception {
    /**
     * Constructs a new StatusException with the code and message of the given status.
     *
     * @param status The status whose code and message form the exception message.
     */
    public StatusException(Status status) {
        // A null status message leaves the text after the colon empty instead of printing "null".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    }

    public StatusException() {
    }

    public StatusException(String message) {
        super(message);
    }
}
