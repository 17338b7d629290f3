package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import colorpicker.ColorSeekBar;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the colour picker: the preview, its hex and ARGB codes with copy icons, the hue
 * bar, the four channel bars, and the red/green/blue inputs with their apply button.
 */
public final class ColorPickerBinding {
    public final View root;
    public final Toolbar toolbar;
    public final View colorPreview;
    public final TextView hexText;
    public final ImageView hexCopyImage;
    public final TextView rgbText;
    public final ImageView argbCopyImage;
    public final ColorSeekBar colorSeekBar;
    /**
     * The four channel bars come in red, green, blue, alpha order.
     */
    public final SeekBar redSeekBar;
    public final SeekBar greenSeekBar;
    public final SeekBar blueSeekBar;
    public final SeekBar alphaSeekBar;
    /**
     * Only red, green and blue have text inputs; alpha is set through its bar alone.
     */
    public final EditText redInput;
    public final EditText greenInput;
    public final EditText blueInput;
    public final Button pickColorButton;

    /**
     * Private, so only inflate builds it; all fifteen views are taken by id under the inflated
     * root.
     */
    private ColorPickerBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.colorPreview = required(root, R.id.colorPreview);
        this.hexText = required(root, R.id.hexText);
        this.hexCopyImage = required(root, R.id.hexCopyImage);
        this.rgbText = required(root, R.id.rgbText);
        this.argbCopyImage = required(root, R.id.argbCopyImage);
        this.colorSeekBar = required(root, R.id.colorSeekBar);
        this.redSeekBar = required(root, R.id.redSeekBar);
        this.greenSeekBar = required(root, R.id.greenSeekBar);
        this.blueSeekBar = required(root, R.id.blueSeekBar);
        this.alphaSeekBar = required(root, R.id.alphaSeekBar);
        this.redInput = required(root, R.id.redInput);
        this.greenInput = required(root, R.id.greenInput);
        this.blueInput = required(root, R.id.blueInput);
        this.pickColorButton = required(root, R.id.pickColorButton);
    }

    /** Inflates the colour picker. */
    public static ColorPickerBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the layout root's XML layout params are not applied until the
        // caller attaches it.
        return new ColorPickerBinding(inflater.inflate(R.layout.color_picker, null, false));
    }
}
