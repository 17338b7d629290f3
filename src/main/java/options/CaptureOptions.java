package options;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.core.impl.Config;

/**
 * Camera2 capture request options of a capture request.
 */
public final class CaptureOptions {
    /**
     * kind is kept as given; config holds the option values.
     */
    public final int kind;
    public final Config config;

    public CaptureOptions(int kind, Config config) {
        this.kind = kind;
        this.config = config;
    }

    /**
     * @return The option that sets the given capture request key.
     */
    public static Config.Option optionFor(CaptureRequest.Key key) {
        // Wraps the Camera2 key as a CameraX config option so that it can be set or read in a
        // Config.
        return Camera2ImplConfig.createCaptureRequestOption(key);
    }
}
