package capture;

/**
 * The state of a capture session: whether it is active, its request template and where capture
 * requests are submitted.
 */
public final class SessionState {
    public boolean active;
    public int templateType;
    public CameraSession submitter;
}
