package helpers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Arithmetic for the Math Solutions screens: the real roots of a cubic equation and factorials.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    /**
     * Real roots of a·x³ + b·x² + c·x + d = 0, each listed once in increasing order and rounded
     * to nine decimal places, so (x - 1)²(x - 2) gives 1.0 and 2.0.
     *
     * @throws IllegalArgumentException when a is zero or a coefficient is not a finite number
     */
    public static List<Double> solveCubic(double a, double b, double c, double d) {
        if (!Double.isFinite(a) || !Double.isFinite(b) || !Double.isFinite(c) || !Double.isFinite(d)) {
            throw new IllegalArgumentException("Invalid input values for cubic equation: coefficients must be numbers.");
        }
        if (a == 0.0d) {
            throw new IllegalArgumentException("Invalid input values for cubic equation: 'a' cannot be zero.");
        }
        // Substituting x = t - b/3a gives the depressed cubic t³ + p·t + q = 0.
        double shift = b / (3 * a);
        double p = (3 * a * c - b * b) / (3 * a * a);
        double q = (2 * b * b * b - 9 * a * b * c + 27 * a * a * d) / (27 * a * a * a);
        double discriminant = (q / 2) * (q / 2) + (p / 3) * (p / 3) * (p / 3);
        double scale = Math.max(1.0d, Math.max((q / 2) * (q / 2), Math.abs(p / 3) * (p / 3) * (p / 3)));
        List<Double> roots = new ArrayList<>();
        if (Math.abs(discriminant) <= 1e-12 * scale) {
            // A repeated root: a triple one when p is zero, otherwise one single and one double.
            if (Math.abs(p) <= 1e-12) {
                roots.add(-shift);
            } else {
                roots.add(3 * q / p - shift);
                roots.add(-3 * q / (2 * p) - shift);
            }
        } else if (discriminant > 0) {
            // One real root (Cardano).
            double root = Math.sqrt(discriminant);
            roots.add(Math.cbrt(-q / 2 + root) + Math.cbrt(-q / 2 - root) - shift);
        } else {
            // Three distinct real roots (trigonometric form).
            double radius = 2 * Math.sqrt(-p / 3);
            double cosine = Math.max(-1.0d, Math.min(1.0d, (3 * q / (2 * p)) * Math.sqrt(-3 / p)));
            double angle = Math.acos(cosine) / 3;
            for (int k = 0; k < 3; k++) {
                roots.add(radius * Math.cos(angle - 2 * Math.PI * k / 3) - shift);
            }
        }
        List<Double> result = new ArrayList<>();
        for (double root : roots) {
            // Adding 0.0 turns -0.0 into 0.0.
            double rounded = BigDecimal.valueOf(root).setScale(9, RoundingMode.HALF_UP).doubleValue() + 0.0d;
            if (!result.contains(rounded)) {
                result.add(rounded);
            }
        }
        result.sort(null);
        return result;
    }

    /** n! for n ≥ 0, 1 for 0 and 1. It overflows long past 20!. */
    public static long factorial(int n) {
        long result = 1L;
        for (int i = 2; i <= n; i++) {
            result *= i;
        }
        return result;
    }
}
