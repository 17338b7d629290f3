package core;

/**
 * How a camera frame is turned: rotationDegrees clockwise.
 */
public final class TransformInfo {
    public final int rotationDegrees;

    /**
     * Stores the value as given; nothing here limits it to 0, 90, 180 or 270.
     */
    public TransformInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }
}
