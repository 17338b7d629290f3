package app.camera;

import androidx.camera.core.impl.Config;

/**
 * Hands out the camera options that a default camera setup uses.
 */
public interface ConfigProvider {

    Config getConfig();
}
