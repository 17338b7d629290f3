package review;

/**
 * Told when the in-app rating flow has finished.
 */
public interface RatingListener {

    /**
     * @param task The finished rating flow.
     */
    void onRatingCompleted(TaskResult task);
}
