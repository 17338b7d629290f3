/*
 * Declares camera-control operations: focus and metering, torch, zoom and image processing return
 * futures, while listener, config, rotation and reset are plain calls. The crop rectangle and
 * state can be read back.
 */
package app.camera;

import android.graphics.Rect;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

/**
 * Operations for controlling the camera output.
 */
public interface ImageSurface {

    /**
     * Exposes CameraX's empty control instance as a shared constant.
     */
    CameraControlInternal DEFAULT_EMPTY_INSTANCE = CameraControlInternal.DEFAULT_EMPTY_INSTANCE;

    void setListener(SessionConfig.Builder listener);

    ListenableFuture startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture processImages(ArrayList list, int width, int height);

    ListenableFuture enableTorch(boolean torchOn);

    void setConfig(Config imageSurfaceConfig);

    void setRotation(int rotationDegrees);

    Rect getCropRect();

    void reset();

    ListenableFuture setZoomRatio(float zoomRatio);

    Config getState();
}
