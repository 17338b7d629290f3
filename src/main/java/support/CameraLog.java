package support;

import androidx.camera.core.Logger;

/**
 * Logging of the camera code.
 */
public final class CameraLog {

    /**
     * Only static methods; not meant to be instantiated.
     */
    private CameraLog() {
    }

    public static void warn(String tag, String message) {
        Logger.w(tag, message);
    }
}
