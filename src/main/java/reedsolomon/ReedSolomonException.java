package reedsolomon;

/**
 * Thrown when received Reed-Solomon code words hold more errors than can be corrected.
 */
public final class ReedSolomonException extends Exception {

    public ReedSolomonException(String message) {
        super(message);
    }
}
