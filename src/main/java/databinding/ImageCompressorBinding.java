package databinding;

import static databinding.RequiredViews.required;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import com.google.android.material.slider.Slider;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

/**
 * View holder of the image resize screen: the picked picture, its size, the quality slider, the save action and the result actions.
 */
public final class ImageCompressorBinding {
    public final View root;
    public final Toolbar toolbar;
    public final Button pickButton;
    public final ImageView imagePreview;
    public final TextView sizeText;
    public final TextView qualityText;
    public final Slider qualitySlider;
    public final LinearLayout actionLayout;
    public final Button saveButton;
    public final LinearLayout resultLayout;
    public final Button shareButton;
    public final Button listButton;

    private ImageCompressorBinding(View root) {
        this.root = root;
        this.toolbar = required(root, R.id.toolbar);
        this.pickButton = required(root, R.id.pickButton);
        this.imagePreview = required(root, R.id.imagePreview);
        this.sizeText = required(root, R.id.sizeText);
        this.qualityText = required(root, R.id.qualityText);
        this.qualitySlider = required(root, R.id.qualitySlider);
        this.actionLayout = required(root, R.id.actionLayout);
        this.saveButton = required(root, R.id.saveButton);
        this.resultLayout = required(root, R.id.resultLayout);
        this.shareButton = required(root, R.id.shareButton);
        this.listButton = required(root, R.id.listButton);
    }

    public static ImageCompressorBinding inflate(LayoutInflater inflater) {
        return new ImageCompressorBinding(inflater.inflate(R.layout.activity_image_compressor, null, false));
    }
}
