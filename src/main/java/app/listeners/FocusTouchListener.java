/*
 * Implements tap-to-focus on the HiddenRecorder camera preview and also passes every touch to a
 * scale gesture detector. On a finger-down it makes a metering point from the PreviewView's
 * factory, asks the camera to focus and meter there, and draws a focus square centred on the
 * touch. The recorder's camera must be set before the first tap, or the handler throws.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.view.PreviewView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.views.FocusCircleView;

import java.util.concurrent.TimeUnit;

public final class FocusTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector scaleGestureDetector;
    public final HiddenRecorder recorder;

    public FocusTouchListener(ScaleGestureDetector scaleGestureDetector, HiddenRecorder hiddenRecorder) {
        this.scaleGestureDetector = scaleGestureDetector;
        this.recorder = hiddenRecorder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ScaleGestureDetector scaleGestureDetector = this.scaleGestureDetector;
        HiddenRecorder hiddenRecorder = this.recorder;
        // Every event reaches the scale detector first so pinch gestures keep working; the focus
        // logic runs only on ACTION_DOWN.
        scaleGestureDetector.onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            MeteringPointFactory meteringPointFactory = ((PreviewView) hiddenRecorder.getBinding().previewView).getMeteringPointFactory();
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            // Map the touch position into the preview surface's coordinates
            // 0.15f is the metering point's size, set next to the point's position and the aspect
            // ratio.
            MeteringPoint meteringPoint = meteringPointFactory.createPoint(touchX, touchY, 0.15f);
            FocusMeteringAction.Builder actionBuilder = new FocusMeteringAction.Builder(meteringPoint);
            // The focus and metering request is cancelled automatically 2 seconds after it starts.
            actionBuilder.setAutoCancelDuration(2L, TimeUnit.SECONDS);
            FocusMeteringAction focusAction = actionBuilder.build();
            float centerX = motionEvent.getX();
            float centerY = motionEvent.getY();
            // A 100-pixel square around the touch, so a tap at (300, 400) gives the rectangle from
            // 250,350 to 350,450.
            RectF rectF = new RectF(centerX - 50, centerY - 50, centerX + 50, centerY + 50);
            ((FocusCircleView) hiddenRecorder.getBinding().focusCircleView).setFocusCircle(rectF);
            ((FocusCircleView) hiddenRecorder.getBinding().focusCircleView).invalidate();
            Camera camera = hiddenRecorder.camera;
            // A missing camera is reported through Intrinsics, which aborts the handler.
            if (camera == null) {
                Intrinsics.throwUninitializedPropertyAccessException("camera");
                // The Intrinsics call always throws; throw null only marks the branch as ending.
                throw null;
            }
            camera.getCameraControl().startFocusAndMetering(focusAction);
            // performClick raises the view's click event, as Android expects of views that consume
            // touches themselves.
            view.performClick();
        }
        // Returning true consumes every event, including moves and lifts, so this view keeps
        // receiving the whole gesture.
        return true;
    }
}
