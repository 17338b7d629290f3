package app.camera;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

/**
 * Shared camera option sets.
 */
public final class ConfigBundle {
    /** The set without any option. */
    public static final Config EMPTY = OptionsBundle.emptyBundle();

    /**
     * Constants only; never instantiated.
     */
    private ConfigBundle() {
    }
}
