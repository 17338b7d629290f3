package capture;

import androidx.camera.core.impl.CameraCaptureMetaData;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The still-capture pipeline's shared values.
 */
public final class CapturePipeline {
    /** The auto-focus states in which the focus has settled. */
    public static final Set RESULT_STATES = Collections.unmodifiableSet(EnumSet.of(
            CameraCaptureMetaData.AfState.PASSIVE_FOCUSED, CameraCaptureMetaData.AfState.PASSIVE_NOT_FOCUSED,
            CameraCaptureMetaData.AfState.LOCKED_FOCUSED, CameraCaptureMetaData.AfState.LOCKED_NOT_FOCUSED));

    private CapturePipeline() {
    }
}
