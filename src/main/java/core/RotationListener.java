package core;

/**
 * Told when the rotation of the camera frames changes.
 */
public interface RotationListener {

    /**
     * Called with the new transform each time the rotation changes.
     */
    void applyRotations(TransformInfo info);
}
