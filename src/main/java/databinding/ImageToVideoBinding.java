package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.views.FocusCircleView;

/**
 * View holder of the QR code, image-to-video and hidden recorder screens. It is built empty and
 * each screen assigns the fields of its own views; the other screens' fields stay null.
 */
public final class ImageToVideoBinding {
    public Toolbar toolbar;

    /** QR code. */
    public View root;
    public Button generateButton;
    public Button scanButton;
    public View shareButton;
    public Button startScanButton;
    public ImageView resultIcon;
    public EditText inputText;
    /** The generated code; tapping it copies the scan result. */
    public ImageView codeImage;
    /** Saves the generated code. */
    public View saveButton;
    public ImageView cutImage;
    public ImageView pasteImage;
    public ImageView socialShareImage;
    /** The scan result, ".." until something was scanned. */
    public TextView resultText;

    /** Image to video. */
    public View rootView;
    public Button firstButton;
    public Button secondButton;
    public Button folderButton;
    public Button imagesButton;
    public ImageView imageView;
    public View contentLayout;
    public TextView fileNameText;
    public TextView openWithText;
    public TextView openFolderText;
    public TextView shareText;

    /** Hidden recorder. */
    public PreviewView previewView;
    public FocusCircleView focusCircleView;
    public ImageView flashButton;
    public ImageView pauseButton;
    public TextView aspectRatioTxt;
    public Chronometer chronometer;
    public View recordButton;
    public View switchButton;
    public View galleryButton;
    public View captureButton;

    /** An empty holder; the number only selects this form. */
    public ImageToVideoBinding(int kind) {
    }

    /** The hidden recorder's layout with its views. */
    public static ImageToVideoBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hidden_recorder, null, false);
        ImageToVideoBinding binding = new ImageToVideoBinding(2);
        binding.root = view;
        binding.toolbar = view.findViewById(R.id.toolbar);
        binding.previewView = view.findViewById(R.id.previewView);
        binding.focusCircleView = view.findViewById(R.id.focusCircleView);
        binding.chronometer = view.findViewById(R.id.chronometer);
        binding.aspectRatioTxt = view.findViewById(R.id.aspectRatioTxt);
        binding.flashButton = view.findViewById(R.id.flashButton);
        binding.pauseButton = view.findViewById(R.id.pauseButton);
        binding.recordButton = view.findViewById(R.id.recordButton);
        binding.switchButton = view.findViewById(R.id.switchButton);
        binding.galleryButton = view.findViewById(R.id.galleryButton);
        binding.captureButton = view.findViewById(R.id.captureButton);
        return binding;
    }
}
