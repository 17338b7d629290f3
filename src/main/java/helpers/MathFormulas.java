package helpers;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Arithmetic behind the math screen's tabs: factorials for permutations and combinations, and the
 * real roots of a cubic equation.
 */
public final class MathFormulas {
    private MathFormulas() {
    }

    /**
     * n! exactly: 1 for 0, n × (n−1) × … × 1 otherwise (a BigInteger, since 21! and above do not
     * fit a long).
     */
    public static BigInteger factorial(int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Factorial is not defined for negative numbers.");
        }
        BigInteger result = BigInteger.ONE;
        for (int i = 2; i <= n; i++) {
            result = result.multiply(BigInteger.valueOf(i));
        }
        return result;
    }

    /**
     * The real roots of ax³ + bx² + cx + d = 0 in ascending order, each repeated root once and
     * every root rounded to nine decimals, so x³ − 6x² + 11x − 6 gives 1.0, 2.0 and 3.0.
     *
     * @throws IllegalArgumentException when a is zero, since the equation is then not cubic
     */
    public static List<Double> solveCubic(double a, double b, double c, double d) {
        if (a == 0.0d) {
            throw new IllegalArgumentException("Invalid input values for cubic equation: 'a' cannot be zero.");
        }
        // Substituting x = t − b/3a gives the depressed cubic t³ + pt + q = 0.
        double shift = -b / (3 * a);
        double p = (3 * a * c - b * b) / (3 * a * a);
        double q = (2 * b * b * b - 9 * a * b * c + 27 * a * a * d) / (27 * a * a * a);
        double discriminant = (q * q) / 4 + (p * p * p) / 27;
        double eps = 1e-12 * Math.max(1.0d, Math.abs(q * q) + Math.abs(p * p * p));
        List<Double> roots = new ArrayList<>();
        if (Math.abs(discriminant) <= eps) {
            if (Math.abs(p) <= 1e-12) {
                // Triple root.
                roots.add(round(shift));
            } else {
                // One single and one double root.
                roots.add(round(3 * q / p + shift));
                roots.add(round(-3 * q / (2 * p) + shift));
            }
        } else if (discriminant > 0) {
            // One real root (Cardano).
            double sqrt = Math.sqrt(discriminant);
            roots.add(round(Math.cbrt(-q / 2 + sqrt) + Math.cbrt(-q / 2 - sqrt) + shift));
        } else {
            // Three distinct real roots (trigonometric form).
            double r = 2 * Math.sqrt(-p / 3);
            double cos = Math.max(-1.0d, Math.min(1.0d, (3 * q) / (2 * p) * Math.sqrt(-3 / p)));
            double phi = Math.acos(cos) / 3;
            for (int k = 0; k < 3; k++) {
                roots.add(round(r * Math.cos(phi - 2 * Math.PI * k / 3) + shift));
            }
        }
        Collections.sort(roots);
        for (int i = roots.size() - 1; i > 0; i--) {
            if (roots.get(i).equals(roots.get(i - 1))) {
                roots.remove(i);
            }
        }
        return roots;
    }

    /** Rounds to nine decimals and turns −0.0 into 0.0. */
    private static double round(double value) {
        double rounded = Math.round(value * 1e9) / 1e9;
        return rounded == 0.0d ? 0.0d : rounded;
    }
}
