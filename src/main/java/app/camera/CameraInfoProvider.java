package app.camera;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.Quirks;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The facts and live state of one camera that {@link FilteredCameraInfo} reads and forwards.
 */
public interface CameraInfoProvider {

    /**
     * Raw collection types: elements are not type-checked, so callers cast.
     */
    Set getSupportedRanges();

    int getLensFacing();

    int getSensorRotation();

    EncoderProfilesProvider getEncoderProfiles();

    int getHardwareLevel();

    Quirks getQuirks();

    List getSupportedResolutions(int format);

    String getCameraId();

    String getImplementationType();

    List getHighResolutions(int format);

    LiveData getZoomState();

    LiveData getTorchState();

    int getRelativeRotation(int relativeRotation);

    void removeCallback(CameraCaptureCallback callback);

    /**
     * Pairs with removeCallback, which takes the same callback instance.
     */
    void addObserver(Executor executor, CameraCaptureCallback callback);

    boolean isTorchSupported();

    CameraInfoProvider getWrappedInfo();
}
