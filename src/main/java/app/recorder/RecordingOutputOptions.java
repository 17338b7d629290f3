package app.recorder;

/**
 * The output options a recording is started with.
 */
public final class RecordingOutputOptions {
    /**
     * The same data instance is held, not a copy.
     */
    public final OutputOptionsData data;

    public RecordingOutputOptions(OutputOptionsData data) {
        this.data = data;
    }
}
