package app.camera;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Operations for controlling the camera output.
 */
public interface ImageSurface {

    /**
     * Interface fields are implicitly static and final, so every implementation shares this one
     * instance.
     */
    settings.SettingValue DEFAULT_LISTENER = new settings.SettingValue(1);

    void setListener(SessionListener listener);

    async.PendingResult setImageCapture(imaging.CaptureTarget imageCapture);

    async.PendingResult processImages(ArrayList list, int width, int height);

    async.PendingResult enableTorch(boolean torchOn);

    void setConfig(Config imageSurfaceConfig);

    void setRotation(int rotationDegrees);

    Rect getCropRect();

    void reset();

    async.PendingResult setZoomRatio(float zoomRatio);

    Config getState();
}
