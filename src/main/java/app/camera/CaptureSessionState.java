/*
 * Mutable holder for what a capture session is assembled from: surfaces, capture and repeating
 * configs, deferrable surfaces, stream specs and an optional input configuration. The collection
 * fields are final, but their contents can change.
 */
package app.camera;

import android.hardware.camera2.params.InputConfiguration;

import androidx.camera.core.impl.CaptureConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Contains the state information of a capture session.
 */
public abstract class CaptureSessionState {

    /**
     * Insertion-ordered; adding the same surface twice keeps one entry.
     */
    public final LinkedHashSet surfaces = new LinkedHashSet<>();
    public final CaptureConfig.Builder captureConfigBuilder = new CaptureConfig.Builder();
    public final ArrayList captureConfigs = new ArrayList<>();
    public final ArrayList deferrableSurfaces = new ArrayList<>();
    public final ArrayList streamSpecs = new ArrayList<>();
    public final ArrayList repeatingConfigs = new ArrayList<>();
    public InputConfiguration inputConfiguration;
}
