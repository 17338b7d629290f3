package app.listeners;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.MagnifierActivity;

/**
 * Clicks of the magnifier screen: action 0 closes it, any other opens the photo picker.
 */
public final class MagnifierClickListener implements View.OnClickListener {
    public final MagnifierActivity activity;
    public final int action;

    public MagnifierClickListener(MagnifierActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0, not only 1, opens the picker.
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                // ImageOnly limits the picker to images. The pick is delivered to the callback
                // photoPicker was registered with.
                this.activity.photoPicker.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                return;
        }
    }
}
