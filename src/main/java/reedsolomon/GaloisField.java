package reedsolomon;

/**
 * The finite field GF(size), size a power of two, built from a primitive polynomial. Elements are
 * ints below size; addition is XOR and multiplication goes through the exp and log tables.
 */
public final class GaloisField {
    /**
     * expTable[i] is the generator raised to the power i.
     */
    public final int[] expTable;
    /**
     * logTable[x] is the power of the generator that gives x (undefined for 0).
     */
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;
    public final int size;
    public final int primitive;
    /**
     * Power of the generator at which the code's generator polynomial starts, usually 0 or 1.
     */
    public final int generatorBase;

    /**
     * @param primitive     Primitive polynomial as a bit pattern, e.g. 0x011D for GF(256).
     * @param size          Number of field elements, a power of two.
     * @param generatorBase First power of the generator used by the code.
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        // The table loop relies on primitive being a primitive polynomial of degree log2(size).
        // Otherwise exp repeats early and log entries are overwritten.
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // Reducing by the primitive polynomial keeps x inside the field.
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stops before size - 1 because expTable[size - 1] wraps back to 1, so logTable[1] stays
        // 0. logTable[0] is never written, since 0 never appears in expTable.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new GaloisPolynomial(this, new int[]{0});
        this.one = new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * @return coefficient times x to the power degree.
     */
    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        // A negative degree would give an array of length zero or less.
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        // A zero coefficient gives the shared zero, not a polynomial of that degree.
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        // The leading term comes first; the remaining slots stay 0 as the lower terms.
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // The sum of two logs can reach 2(size - 2), so it is reduced modulo size - 1. Example in
        // GF(256): 2 times 2 gives exp[1 + 1], which is 4.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    /**
     * @throws ArithmeticException For 0, which has no inverse.
     */
    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Uses exp[size - 1 - log a]. For a = 1 this reads expTable[size - 1], which wraps to 1.
        // Example in GF(256): the inverse of 2 is exp[254].
        return expTable[size - logTable[a] - 1];
    }
}
