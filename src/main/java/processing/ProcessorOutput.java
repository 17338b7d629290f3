package processing;

/**
 * A surface that a processor draws into; close gives it back.
 */
public interface ProcessorOutput {

    /**
     * After close the processor must not draw into this surface again.
     */
    void close();
}
