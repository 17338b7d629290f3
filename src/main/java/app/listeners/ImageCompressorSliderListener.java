/*
 * Keeps ImageCompressor's JPEG quality and its label in step with the quality slider; each change
 * stores the new value as compressor.quality, which the next save uses, and shows it as a
 * percentage.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ImageCompressor;
import com.google.android.material.slider.Slider;

public final class ImageCompressorSliderListener {

    public final ImageCompressor compressor;

    public ImageCompressorSliderListener(ImageCompressor imageCompressor) {
        this.compressor = imageCompressor;
    }

    public final void onValueChange(Object obj, float value) {
        Slider slider = (Slider) obj;
        ImageCompressor compressor = this.compressor;
        Intrinsics.checkNotNullParameter(compressor, "this$0");
        Intrinsics.checkNotNullParameter(slider, "slider");
        // Truncates instead of rounding: 79.9 becomes 79, and the label reads "79% of Actual".
        compressor.quality = (int) value;
        compressor.getBinding().qualityText.setText(((int) value) + "% of Actual");
    }
}
