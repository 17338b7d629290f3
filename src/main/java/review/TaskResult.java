package review;

/**
 * The outcome of a finished in-app rating flow.
 */
public class TaskResult {
}
