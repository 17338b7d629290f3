package stepcounter;

/**
 * Receives the step count while the step counter runs.
 */
public interface StepListener {
    /** Today's step count so far. */
    void updateStepsDisplay(int steps);
}
