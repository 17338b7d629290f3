package app.camera;

import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigs;

/**
 * Holds a shared default instance.
 */
public abstract class DefaultHolders {

    /**
     * The shared default camera config; its config holds no options.
     */
    public static final CameraConfig DEFAULT = CameraConfigs.defaultConfig();
}
