package capture;

/**
 * The pipeline step that starts the auto-exposure precapture on host; status records that it was
 * started.
 */
public final class PrecaptureStep {
    public CameraSession host;
    public Status status;

    /**
     * What the capture pipeline has done so far.
     */
    public static final class Status {
        public boolean precaptureTriggered;
    }
}
