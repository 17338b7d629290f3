package app.constraint.solver;

/**
 * The linear system that solver rows and variables belong to; rows are told which system they
 * are updated in.
 */
public final class LinearSystem {
}
