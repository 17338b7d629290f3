package app.camera;

import androidx.camera.core.impl.CaptureConfig;

import java.util.ArrayList;
import java.util.List;

import capture.CompletionCallback;
import options.CaptureOptions;

/**
 * Collects the settings of one capture request: the template, whether it goes to the repeating
 * surface, its options and callbacks.
 */
public final class CaptureConfigBuilder {
    /**
     * Zero unless set; build passes it on unchanged.
     */
    public int templateType;
    public boolean useRepeatingSurface;
    /**
     * Options and callbacks are applied in the order they were added.
     */
    private final List<CaptureOptions> options = new ArrayList<>();
    private final List<CompletionCallback> callbacks = new ArrayList<>();

    public void addOptions(CaptureOptions captureOptions) {
        options.add(captureOptions);
    }

    public void addCallback(CompletionCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Each call starts a fresh CaptureConfig.Builder, so build can repeat, and later additions
     * show up only in later builds.
     */
    public CaptureConfig build() {
        CaptureConfig.Builder builder = new CaptureConfig.Builder();
        builder.setTemplateType(templateType);
        builder.setUseRepeatingSurface(useRepeatingSurface);
        for (CaptureOptions captureOptions : options) {
            builder.addImplementationOptions(captureOptions.config);
        }
        for (CompletionCallback callback : callbacks) {
            builder.addCameraCaptureCallback(callback);
        }
        return builder.build();
    }
}
