package app.recorder;

/**
 * The set-up of a video encoder; terminate releases it.
 */
public interface VideoEncoderSession {

    /**
     * Releases the encoder set-up this session made.
     */
    void terminate();
}
