/*
 * Scale-gesture handler for three kinds of target chosen by mode. Mode 0 pinch-zooms the hidden
 * recorder's camera, mode 1 takes a preview view and consumes the gesture without changing it, and
 * any other mode resizes a crop overlay's window around the fingers. Each branch that completes
 * returns true, which tells the detector the event was handled, so the next scale factor is
 * measured from this event.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.theartofdev.edmodo.cropper.CropOverlayView;
import com.theartofdev.edmodo.cropper.CropWindowHandler;

public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final int mode;
    /**
     * The cast applied depends on mode, so a target of the wrong type for its mode throws
     * ClassCastException on the first scale event.
     */
    public final KeyEvent.Callback target;

    public ZoomGestureListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(detector, "detector");
                HiddenRecorder hiddenRecorder = (HiddenRecorder) this.target;
                Camera camera = hiddenRecorder.camera;
                if (camera == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camera");
                    throw null;
                }
                ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                // The factor is relative to the previous event, so it multiplies the current
                // ratio: a zoom of 2.0 with a factor of 1.1 asks for 2.2. A missing zoom state
                // counts as 1.0.
                float currentZoom = zoomState != null ? zoomState.getZoomRatio() : 1.0f;
                float scaleFactor = detector.getScaleFactor();
                Camera controlCamera = hiddenRecorder.camera;
                if (controlCamera != null) {
                    // Ratios outside the camera's supported range make the returned future fail
                    // with IllegalArgumentException.
                    controlCamera.getCameraControl().setZoomRatio(currentZoom * scaleFactor);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("camera");
                throw null;
            case 1:
                PreviewView previewView = (PreviewView) this.target;
                previewView.getClass();
                return true;
            default:
                CropOverlayView cropOverlayView = (CropOverlayView) this.target;
                RectF rectF = cropOverlayView.cropWindowHandler.getRect();
                float focusX = detector.getFocusX();
                float focusY = detector.getFocusY();
                // Half spans around the focus centre the window on the fingers: focus (300, 400)
                // with spans 200 and 100 gives left 200, right 400, top 350 and bottom 450.
                float currentSpanY = detector.getCurrentSpanY() / 2.0f;
                float currentSpanX = detector.getCurrentSpanX() / 2.0f;
                float top = focusY - currentSpanY;
                float left = focusX - currentSpanX;
                float right = focusX + currentSpanX;
                float bottom = focusY + currentSpanY;
                // Applied only when the window is not inverted and stays inside 0 and, on each
                // axis, the smaller of the window maximum and the result maximum divided by the
                // scale factor. For example, 1000, 1200 and 2 limit the right edge to 600;
                // otherwise the old window stays.
                if (left < right && top <= bottom && left >= 0.0f) {
                    CropWindowHandler cropBounds = cropOverlayView.cropWindowHandler;
                    if (right <= Math.min(cropBounds.maxCropWindowWidth, cropBounds.maxCropResultWidth / cropBounds.scaleFactorWidth) && top >= 0.0f && bottom <= Math.min(cropBounds.maxCropWindowHeight, cropBounds.maxCropResultHeight / cropBounds.scaleFactorHeight)) {
                        rectF.set(left, top, right, bottom);
                        cropBounds.edges.set(rectF);
                        cropOverlayView.invalidate();
                    }
                }
                return true;
        }
    }
}
