package app.camera;

import java.util.List;
import java.util.Set;

/**
 * Camera info that reports features as unavailable unless the capability filter allows them.
 */
public final class FilteredCameraInfo implements CameraInfoProvider {

     /**
      * This constructor sets secondary to the same object as primary. Only the capability-gated
      * queries go through secondary.
      */
     public final CameraInfoProvider primary;
     public final CameraInfoProvider secondary;
     public final CapabilityFilter capabilities;

    public FilteredCameraInfo(CameraInfoProvider primary, CapabilityFilter capabilities) {
        this.primary = primary;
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
    public EncoderProfilesSource getEncoderProfiles() {
        return primary.getEncoderProfiles();
    }

    @Override
    public int getHardwareLevel() {
        return primary.getHardwareLevel();
    }

    @Override
    public ReferenceList getQuirks() {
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
    public androidx.lifecycle.B_2 getZoomState() {
        int[] b = {6};
        // Without capability 6 a fixed holder is returned and the camera is not queried.
        if (!capabilities.supports(b)) {
            return new androidx.lifecycle.D_2(0);
        }
        return secondary.getZoomState();
    }

    @Override
    public androidx.lifecycle.B_2 getTorchState() {
        int[] a = {0};
        // Without capability 0 a fixed holder of ZoomValues(1, 1, 1, 0) is returned.
        if (!capabilities.supports(a)) {
            return new androidx.lifecycle.D_2(new zoom.ZoomValues(1.0f, 1.0f, 1.0f, 0.0f));
        }
        return secondary.getTorchState();
    }

    @Override
    public int getRelativeRotation(int relativeRotation) {
        return primary.getRelativeRotation(relativeRotation);
    }

    @Override
    public void removeCallback(CameraCallback cameraState) {
        primary.removeCallback(cameraState);
    }

    @Override
    public void addObserver(tasks.TaskExecutor executor, callbacks.ObserverCallback callback) {
        primary.addObserver(executor, callback);
    }

    @Override
    public boolean isTorchSupported() {
        int[] b = {5};
        // The torch is reported as unsupported unless capability 5 is allowed.
        if (!capabilities.supports(b)) {
            return false;
        }
        return secondary.isTorchSupported();
    }

    @Override
    public CameraInfoProvider getWrappedInfo() {
        // Returns secondary, which here is the primary provider.
        return secondary;
    }
}
