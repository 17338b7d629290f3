/*
 * Handles two activity results for the text-to-speech screen. Mode 0 receives a speech-recognition
 * result and, when it succeeded, puts the first recognised phrase into the speech text field. Any
 * other mode receives a picked image URI and starts the crop activity for it with guidelines
 * shown, or shows a toast when no image came back.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.TextToSpeech;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;

public final class TextToSpeechResultCallback implements ActivityResultCallback {
    public final int mode;
    public final TextToSpeech speech;

    public TextToSpeechResultCallback(TextToSpeech textToSpeech, int mode) {
        this.mode = mode;
        this.speech = textToSpeech;
    }

    @Override
    public final void onActivityResult(Object result) {
        TextToSpeech textToSpeech = speech;
        switch (mode) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is Activity.RESULT_OK; a cancelled or failed recognition leaves the field
                // unchanged.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    ArrayList<String> results =
                            intent.getStringArrayListExtra("android.speech.extra.RESULTS");
                    // Only the first candidate phrase is shown; when the list extra is missing,
                    // String.valueOf writes "null".
                    textToSpeech.getBinding().speechText.setText(String.valueOf(results != null ? results.get(0) : null));
                    return;
                }
                return;
            default:
                Uri uri = (Uri) result;
                if (uri != null) {
                    CropImageOptions cropOptions = new CropImageOptions();
                    // Guidelines are switched on before the options are validated and bundled.
                    cropOptions.guidelines = CropImageView.Guidelines.ON;
                    cropOptions.validate();
                    cropOptions.validate();
                    Intent cropIntent = new Intent();
                    cropIntent.setClass(textToSpeech, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The source URI and the options travel together in one bundle stored under a
                    // single extra.
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                    cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    // The crop result comes back through the activity's onActivityResult with this
                    // request code, not through this callback.
                    textToSpeech.startActivityForResult(cropIntent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
                    return;
                }
                // A null URI, as when no image was picked, only produces this toast.
                Toast.makeText(textToSpeech, "No Image Selected", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
