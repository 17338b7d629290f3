/*
 * Wraps a camera info provider and forwards most queries to it unchanged. Zoom state, torch state
 * and torch support are first checked against the session processor's supported operations (codes
 * 0, 6 and 5). When an operation is not supported, a fixed value is returned and the camera is not
 * asked.
 */
package app.camera;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.EncoderProfilesProvider;
import androidx.camera.core.impl.Quirks;
import androidx.camera.core.impl.SessionProcessor;
import androidx.camera.core.impl.utils.SessionProcessorUtil;
import androidx.camera.core.internal.ImmutableZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Camera info that reports features as unavailable unless the capability filter allows them.
 */
public final class FilteredCameraInfo implements CameraInfoProvider {

     public final CameraInfoProvider primary;
     public final CameraInfoProvider secondary;
     public final SessionProcessor capabilities;

    public FilteredCameraInfo(CameraInfoProvider primary, SessionProcessor capabilities) {
        this.primary = primary;
        // secondary is the same provider as primary, so every call here reaches that one provider.
        this.secondary = primary;
        this.capabilities = capabilities;
    }

    @Override
    public Set getSupportedRanges() {
        return primary.getSupportedRanges();
    }

    @Override
    public int getLensFacing() {
        return primary.getLensFacing();
    }

    @Override
    public int getSensorRotation() {
        return primary.getSensorRotation();
    }

    @Override
    public EncoderProfilesProvider getEncoderProfiles() {
        return primary.getEncoderProfiles();
    }

    @Override
    public int getHardwareLevel() {
        return primary.getHardwareLevel();
    }

    @Override
    public Quirks getQuirks() {
        return primary.getQuirks();
    }

    @Override
    public List getSupportedResolutions(int format) {
        return primary.getSupportedResolutions(format);
    }

    @Override
    public String getCameraId() {
        return primary.getCameraId();
    }

    @Override
    public String getImplementationType() {
        return primary.getImplementationType();
    }

    @Override
    public List getHighResolutions(int format) {
        return primary.getHighResolutions(format);
    }

    @Override
    public LiveData getZoomState() {
        int[] operations = {0};
        // Without capability 0 a fixed holder is returned and the camera is not queried.
        if (!SessionProcessorUtil.isOperationSupported(capabilities, operations)) {
            // Zoom ratio 1 with no zoom range and linear zoom 0, in a new holder on each call that
            // nothing here ever updates.
            return new MutableLiveData(ImmutableZoomState.create(1.0f, 1.0f, 1.0f, 0.0f));
        }
        return secondary.getZoomState();
    }

    @Override
    public LiveData getTorchState() {
        int[] operations = {6};
        // Without capability 6 a fixed holder of torch state 0 (off) is returned.
        if (!SessionProcessorUtil.isOperationSupported(capabilities, operations)) {
            return new MutableLiveData(0);
        }
        return secondary.getTorchState();
    }

    @Override
    public int getRelativeRotation(int relativeRotation) {
        return primary.getRelativeRotation(relativeRotation);
    }

    @Override
    public void removeCallback(CameraCaptureCallback cameraState) {
        primary.removeCallback(cameraState);
    }

    @Override
    public void addObserver(Executor executor, CameraCaptureCallback callback) {
        primary.addObserver(executor, callback);
    }

    @Override
    public boolean isTorchSupported() {
        int[] operations = {5};
        // Without capability 5 the torch is reported as absent.
        if (!SessionProcessorUtil.isOperationSupported(capabilities, operations)) {
            return false;
        }
        return secondary.isTorchSupported();
    }

    @Override
    public CameraInfoProvider getWrappedInfo() {
        // Returns the wrapped provider itself, the one every forwarding method uses.
        return secondary;
    }
}
