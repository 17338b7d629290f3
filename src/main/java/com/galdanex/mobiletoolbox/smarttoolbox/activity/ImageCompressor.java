package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.camera.DispatchingCallback;
import app.listeners.ImageCompressorClickListener;
import app.listeners.ImageCompressorSliderListener;
import databinding.ImageCompressorBinding;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Locale;

/**
 * Image Resize: re-encodes a picked picture as JPEG at a chosen quality and saves it in the app's
 * files, showing the sizes before and after.
 */
public final class ImageCompressor extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;
    public ImageCompressorBinding binding;
    /** The picked picture, copied into the cache. */
    public File selectedFile;
    /** The last saved output. */
    public File savedFile;
    /** JPEG quality, 1 to 100. */
    public int quality = 50;
    public final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(), new DispatchingCallback(13, this));

    public final ImageCompressorBinding getBinding() {
        ImageCompressorBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return current;
    }

    /**
     * Formats a byte count for display, for example 1536 as "1.50 KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2f KB", bytes / 1024.0);
        }
        return String.format(Locale.ENGLISH, "%.2f MB", bytes / (1024.0 * 1024.0));
    }

    /**
     * Clears the previous output, for a newly picked picture.
     */
    public final void refreshOutput() {
        this.savedFile = null;
        getBinding().resultLayout.setVisibility(View.GONE);
        getBinding().qualityText.setText(this.quality + "% of Actual");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ImageCompressorBinding.inflate(getLayoutInflater());
        setContentView(getBinding().root);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);

        getBinding().toolbar.setNavigationOnClickListener(new ImageCompressorClickListener(this, 0));
        getBinding().shareButton.setOnClickListener(new ImageCompressorClickListener(this, 1));
        getBinding().listButton.setOnClickListener(new ImageCompressorClickListener(this, 2));
        getBinding().pickButton.setOnClickListener(new ImageCompressorClickListener(this, 3));
        getBinding().saveButton.setOnClickListener(new ImageCompressorClickListener(this, 4));
        ImageCompressorSliderListener sliderListener = new ImageCompressorSliderListener(this);
        getBinding().qualitySlider.setValue(this.quality);
        getBinding().qualitySlider.addOnChangeListener((slider, value, fromUser) -> sliderListener.onValueChange(slider, value));
        getBinding().qualityText.setText(this.quality + "% of Actual");
        getBinding().actionLayout.setVisibility(View.GONE);
        getBinding().resultLayout.setVisibility(View.GONE);
    }
}
