package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.HiddenRecorder;
import com.galdanex.mobiletoolbox.smarttoolbox.views.FocusCircleView;

import java.util.concurrent.TimeUnit;

/**
 * Tap-to-focus handler for the camera preview. Every event goes to the pinch detector, and only
 * ACTION_DOWN triggers metering.
 */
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
        int zero = HiddenRecorder.ZERO;
        scaleGestureDetector.onTouchEvent(motionEvent);
        // Action 0 is MotionEvent.ACTION_DOWN.
        if (motionEvent.getAction() == 0) {
            y.U_2 meteringPointFactory = ((PreviewView) hiddenRecorder.getBinding().previewView).getMeteringPointFactory();
            float touchX = motionEvent.getX();
            float touchY = motionEvent.getY();
            Y.k_2 previewPointFactory = (Y.k_2) meteringPointFactory;
            float[] coordinates = {touchX, touchY};
            // Map the touch position into the preview surface's coordinates
            PointF pointF = Y.k_2.d;
            // The factory's matrix is read under its lock. When the matrix is null, the fallback
            // point held in Y.k_2.d is used unchanged.
            synchronized (previewPointFactory) {
                Matrix matrix = previewPointFactory.c;
                if (matrix != null) {
                    matrix.mapPoints(coordinates);
                    float mappedX = coordinates[0];
                    float mappedY = coordinates[1];
                    pointF = new PointF(mappedX, mappedY);
                }
            }
            float pointX = pointF.x;
            float pointY = pointF.y;
            Rational aspectRatio = meteringPointFactory.a;
            y.T_2 meteringPoint = new y.T_2();
            meteringPoint.a = pointX;
            meteringPoint.b = pointY;
            // 0.15f is the metering point's size, set next to the point's position and the aspect
            // ratio.
            meteringPoint.c = 0.15f;
            meteringPoint.d = aspectRatio;
            y.u_2 actionBuilder = new y.u_2(meteringPoint);
            // The action is built with a 2000 ms value, from 2 seconds.
            actionBuilder.a = TimeUnit.SECONDS.toMillis(2L);
            y.u_2 focusAction = new y.u_2(actionBuilder);
            float centerX = motionEvent.getX();
            float centerY = motionEvent.getY();
            // A 100 by 100 pixel square around the raw touch point, in view coordinates rather
            // than the mapped ones.
            RectF rectF = new RectF(centerX - 50, centerY - 50, centerX + 50, centerY + 50);
            ((FocusCircleView) hiddenRecorder.getBinding().focusCircleView).setFocusCircle(rectF);
            ((FocusCircleView) hiddenRecorder.getBinding().focusCircleView).invalidate();
            N.b_2 camera = hiddenRecorder.camera;
            // A missing camera is reported through y4.g.h and then aborts the handler.
            if (camera == null) {
                Intrinsics.throwUninitializedPropertyAccessException("camera");
                throw null;
            }
            camera.N.a0.n(focusAction);
            // Called so the accessibility click contract still holds while every touch is
            // consumed.
            view.performClick();
        }
        // Returning true consumes every event, including moves and lifts.
        return true;
    }
}
