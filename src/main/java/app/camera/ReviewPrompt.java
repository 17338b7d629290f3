package app.camera;

/**
 * The in-app rating prompt; {@link #context} is the screen it was shown on.
 */
public final class ReviewPrompt {
    /**
     * Null until assigned. Not final, so it can be pointed at another screen.
     */
    public Object context;
}
