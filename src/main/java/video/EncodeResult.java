package video;

/**
 * The outcome of setting up a video encoder.
 */
public final class EncodeResult {
}
