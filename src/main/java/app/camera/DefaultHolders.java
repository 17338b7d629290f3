package app.camera;

/**
 * Holds a shared default instance.
 */
public abstract class DefaultHolders {

    /**
     * A shared kind-0 instance; getExecutor on it returns ConfigBundle.EMPTY.
     */
    public static final BrightnessValueListener DEFAULT = new BrightnessValueListener();
}
