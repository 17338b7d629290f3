package processing;

/**
 * The set-up of one processed output: its rotation in degrees and whether it is mirrored.
 */
public final class OutputConfig {
    public final int rotationDegrees;
    public final boolean mirroring;

    /**
     * Both fields are final, so a different rotation or mirroring needs a new OutputConfig.
     */
    public OutputConfig(int rotationDegrees, boolean mirroring) {
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
