package capture;

/**
 * A step of the still-capture pipeline that waits for the camera to settle, at most timeout
 * nanoseconds, on the results of control.
 */
public final class PipelineStep {
    public long timeout;
    public CameraSession control;
}
