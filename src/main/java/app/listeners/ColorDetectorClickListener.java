/*
 * Handles clicks for the color detector screen, where one listener class serves several buttons
 * and the kind given at construction picks the action. Kind 0 closes the screen. Kinds 1 and 2
 * copy the hex or RGB text unless it still shows its all-black placeholder. Any other kind toggles
 * the paused flag through the detector's color analyzer.
 */
package app.listeners;

import android.view.View;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.ColorDetector;

import app.camera.ColorAnalyzer;
import utils.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ColorDetectorClickListener implements View.OnClickListener {
    /**
     * Selects the click action; every value other than 0, 1 and 2 falls through to the pause
     * toggle.
     */
    public final int kind;
    public final ColorDetector target;

    public ColorDetectorClickListener(ColorDetector colorDetector, int kind) {
        this.kind = kind;
        this.target = colorDetector;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ColorDetector colorDetector = this.target;
        switch (kind) {
            case 0:
                // A detector that was null at construction fails here with NullPointerException,
                // before any view is read.
                Intrinsics.checkNotNullParameter(colorDetector, "this$0");
                colorDetector.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(colorDetector, "this$0");
                // Text exactly equal to "#000000" counts as no color yet, so nothing is copied and
                // a toast asks for one.
                if (!Intrinsics.areEqual(colorDetector.getBinding().hexText.getText().toString(), "#000000")) {
                    colorDetector.copyColorCode(colorDetector.getBinding().hexText.getText().toString());
                } else {
                    ToastUtils.showToast(colorDetector, "Please Create Color Code");
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(colorDetector, "this$0");
                // Same rule for the RGB text, whose placeholder is the four-part "(0,0,0,0)".
                if (!Intrinsics.areEqual(colorDetector.getBinding().rgbText.getText().toString(), "(0,0,0,0)")) {
                    colorDetector.copyColorCode(colorDetector.getBinding().rgbText.getText().toString());
                } else {
                    ToastUtils.showToast(colorDetector, "Please Create Color Code");
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(colorDetector, "this$0");
                // The new value is written on the analyzer's owner, not on colorDetector itself,
                // and it is the opposite of colorDetector's current flag.
                if (colorDetector.paused) {
                    ColorAnalyzer colorAnalyzer = colorDetector.colorAnalyzer;
                    if (colorAnalyzer == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached; an unset colorAnalyzer ends the click
                        // with that exception.
                        Intrinsics.throwUninitializedPropertyAccessException("colorAnalyzer");
                        throw null;
                    }
                    ((ColorDetector) colorAnalyzer.owner).paused = false;
                } else {
                    ColorAnalyzer colorAnalyzer = colorDetector.colorAnalyzer;
                    if (colorAnalyzer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("colorAnalyzer");
                        throw null;
                    }
                    ((ColorDetector) colorAnalyzer.owner).paused = true;
                }
                break;
        }
    }
}
