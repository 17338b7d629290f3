package app.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;

/**
 * Camera frame analyzer of the colour detector: each frame is measured by the detector's
 * centre-colour analysis (BrightnessValueListener kind 23) for its owner screen.
 */
public final class ColorAnalyzer implements ImageAnalysis.Analyzer {
    public final ColorDetector owner;
    private final BrightnessValueListener analysis;

    public ColorAnalyzer(ColorDetector owner) {
        this.owner = owner;
        // Built once, so every frame reuses one analysis object.
        this.analysis = new BrightnessValueListener(23, owner);
    }

    @Override
    public final void analyze(@NonNull ImageProxy image) {
        // ImageAnalysis delivers no new frame until the image is closed, which is left to the
        // analysis.
        this.analysis.analyze(image);
    }
}
