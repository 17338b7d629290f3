package reedsolomon;

import java.util.Arrays;

/**
 * A polynomial over a {@link GaloisField}. Coefficients are kept highest degree first, without
 * leading zeros; the zero polynomial is the single coefficient 0.
 */
public final class GaloisPolynomial {
    private final GaloisField field;
    private final int[] coefficients;

    /**
     * @param coefficients Highest degree first; leading zeros are dropped.
     */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // Stops at the last coefficient, so an all-zero array leaves the single coefficient 0.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // The copy means later changes to the caller's array do not reach this polynomial.
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // Valid only because leading zeros are stripped, so only the zero polynomial starts with
        // 0.
        return coefficients[0] == 0;
    }

    /**
     * @return The coefficient of x to the power degree.
     */
    public int getCoefficient(int degree) {
        // Example with coefficients [3, 0, 5]: degree 0 gives 5 and degree 2 gives 3. A degree
        // above getDegree gives a negative index and throws.
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * @return The polynomial's value at a, by Horner's rule.
     */
    public int evaluateAt(int a) {
        if (a == 0) {
            // At 0 every term but the constant vanishes.
            return getCoefficient(0);
        }
        int result = 0;
        for (int coefficient : coefficients) {
            // Horner step: result times a, then add the next coefficient by XOR.
            result = field.multiply(a, result) ^ coefficient;
        }
        return result;
    }

    /**
     * Addition and subtraction are the same in a field of characteristic two.
     */
    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        if (isZero()) {
            // Returns the other instance itself; sharing is possible because coefficients never
            // change after construction.
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        // Arrays are aligned at the low end, and the extra high terms of the longer one are copied
        // unchanged. Example: [1, 2, 3] + [5, 6] gives [1, 2^5, 3^6], which is [1, 7, 5].
        int offset = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, offset);
        for (int i = offset; i < larger.length; i++) {
            sum[i] = smaller[i - offset] ^ larger[i];
        }
        // Equal leading terms cancel to 0; the constructor then drops them.
        return new GaloisPolynomial(field, sum);
    }

    public GaloisPolynomial multiply(GaloisPolynomial other) {
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                // Terms of the same degree are summed by XOR.
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GaloisPolynomial(field, product);
    }

    /**
     * @return This polynomial with every coefficient multiplied by scalar.
     */
    public GaloisPolynomial scale(int scalar) {
        return multiplyByMonomial(0, scalar);
    }

    /**
     * @return This polynomial times coefficient times x to the power degree.
     */
    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        // The degree extra slots at the end stay 0, which shifts by x^degree. Example: [1, 2]
        // times 3x^2 gives [3·1, 3·2, 0, 0].
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }
}
