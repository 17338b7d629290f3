package widgets;

/**
 * Owner of an action that runs once something it waited for has completed.
 */
public interface ActionHost {

    /**
     * Implementations run the held action when the awaited work has finished.
     */
    void performAction();
}
