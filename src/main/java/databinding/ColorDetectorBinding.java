package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the colour detector screen: the camera preview with its target mark, the detected colour and its codes.
 */
public final class ColorDetectorBinding {
    public final View root;
    public final Toolbar toolbar;
    public final PreviewView previewView;
    /**
     * Plain View holding the target mark drawn over the preview.
     */
    public final View targetView;
    public final View colorView;
    public final TextView hexText;
    public final TextView rgbText;
    public final Button copyHexButton;
    public final Button copyRgbButton;
    public final Button pauseButton;

    /**
     * Private, so only inflate builds it; the nine views are taken by id under the inflated root.
     */
    private ColorDetectorBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.previewView = required(root, R.id.previewView);
        this.targetView = required(root, R.id.targetView);
        this.colorView = required(root, R.id.colorView);
        this.hexText = required(root, R.id.hexText);
        this.rgbText = required(root, R.id.rgbText);
        this.copyHexButton = required(root, R.id.copyHexButton);
        this.copyRgbButton = required(root, R.id.copyRgbButton);
        this.pauseButton = required(root, R.id.pauseButton);
    }

    /**
     * Inflated with no parent and not attached; the caller sets root as the content view.
     */
    public static ColorDetectorBinding inflate(LayoutInflater inflater) {
        return new ColorDetectorBinding(inflater.inflate(R.layout.activity_color_detector, null, false));
    }
}
