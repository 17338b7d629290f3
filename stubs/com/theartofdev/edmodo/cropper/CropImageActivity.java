/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity of Android-Image-Cropper 2.8, which
 * no registry here serves: shows the source image with a crop window and, on "Crop", writes the
 * chosen rectangle of the image to a JPEG in the cache and returns it as the crop result
 * CropImage.ActivityResult (RESULT_OK, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error). The
 * options come as CropImageOptions.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageActivity extends AppCompatActivity {
    private Uri sourceUri;
    private Bitmap bitmap;
    private ImageView imageView;
    private CropOverlayView overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        CropImageOptions options = null;
        if (bundle != null) {
            sourceUri = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
            options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        }
        if (options == null) {
            options = new CropImageOptions();
        }
        try {
            // A missing source makes this fail and end with the error result; the library's
            // activity opens its image picker instead.
            bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), sourceUri),
                    (decoder, info, source) -> decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE));
        } catch (Exception e) {
            finishWithError(e);
            return;
        }

        FrameLayout imageArea = new FrameLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageArea.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView = new CropOverlayView(this);
        overlayView.setGuidelines(options.guidelines);
        imageArea.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageArea.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != or - ol || b - t != ob - ot) {
                overlayView.setBounds(imageBoundsInView());
            }
        });

        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropAndFinish());
        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.END);
        buttons.addView(cancel);
        buttons.addView(crop);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(imageArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The image's fitted rectangle, in the image view's coordinates. */
    private RectF imageBoundsInView() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageView.getImageMatrix().mapRect(rect);
        return rect;
    }

    private void cropAndFinish() {
        try {
            Matrix inverse = new Matrix();
            imageView.getImageMatrix().invert(inverse);
            RectF window = overlayView.getCropWindowRect();
            if (window.isEmpty()) {
                window = imageBoundsInView();
            }
            inverse.mapRect(window);
            Rect cropRect = new Rect();
            window.round(cropRect);
            if (!cropRect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            Bitmap cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                // This always writes a JPEG of quality 90 in the cache; the library takes the
                // format, quality and target Uri from its options.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            Intent result = new Intent();
            result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(out), null));
            setResult(RESULT_OK, result);
            finish();
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception error) {
        Intent result = new Intent();
        result.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, error));
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
