/*
 * Stand-in for com.theartofdev.edmodo.cropper.CropOverlayView of Android-Image-Cropper 2.8, which no
 * registry here serves: the crop window drawn over the image, moved by dragging inside it and
 * resized by dragging its corners, kept within the image bounds. Its crop window handler holds the
 * window and its limits.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {
    /** The crop window handler: the window's edges and the limits it must keep. */
    public final CropWindowHandler cropWindowHandler = new CropWindowHandler();
    private final RectF cropWindow = cropWindowHandler.edges;
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /**
     * This is a fixed 48 pixels whatever the density; the library takes the minimum crop size in
     * dp from its options.
     */
    private final float minSize = 48f;
    private final float touchRadius;
    /** 0 none, 1 move, 2 top-left, 3 top-right, 4 bottom-left, 5 bottom-right. */
    private int dragMode;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        borderPaint.setColor(Color.WHITE);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(density);
        guidelinePaint.setColor(0xAAFFFFFF);
        backgroundPaint.setColor(0x99000000);
    }

    public void setGuidelines(CropImageView.Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Sets the area the crop window must stay in and resets the window to cover it. */
    public void setBounds(RectF imageBounds) {
        bounds.set(imageBounds);
        cropWindow.set(imageBounds);
        cropWindowHandler.maxCropWindowWidth = imageBounds.right;
        cropWindowHandler.maxCropWindowHeight = imageBounds.bottom;
        invalidate();
    }

    /** The crop window, in this view's coordinates. */
    public RectF getCropWindowRect() {
        return new RectF(cropWindow);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = pickDragMode(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the corners and the inside can be grabbed; the library also lets a single side be
     * dragged.
     */
    private int pickDragMode(float x, float y) {
        if (near(x, y, cropWindow.left, cropWindow.top)) {
            return 2;
        }
        if (near(x, y, cropWindow.right, cropWindow.top)) {
            return 3;
        }
        if (near(x, y, cropWindow.left, cropWindow.bottom)) {
            return 4;
        }
        if (near(x, y, cropWindow.right, cropWindow.bottom)) {
            return 5;
        }
        return cropWindow.contains(x, y) ? 1 : 0;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.abs(x - cornerX) <= touchRadius && Math.abs(y - cornerY) <= touchRadius;
    }

    private void drag(float dx, float dy) {
        RectF r = cropWindow;
        switch (dragMode) {
            case 1:
                dx = Math.max(bounds.left - r.left, Math.min(bounds.right - r.right, dx));
                dy = Math.max(bounds.top - r.top, Math.min(bounds.bottom - r.bottom, dy));
                r.offset(dx, dy);
                break;
            case 2:
                r.left = clamp(r.left + dx, bounds.left, r.right - minSize);
                r.top = clamp(r.top + dy, bounds.top, r.bottom - minSize);
                break;
            case 3:
                r.right = clamp(r.right + dx, r.left + minSize, bounds.right);
                r.top = clamp(r.top + dy, bounds.top, r.bottom - minSize);
                break;
            case 4:
                r.left = clamp(r.left + dx, bounds.left, r.right - minSize);
                r.bottom = clamp(r.bottom + dy, r.top + minSize, bounds.bottom);
                break;
            case 5:
                r.right = clamp(r.right + dx, r.left + minSize, bounds.right);
                r.bottom = clamp(r.bottom + dy, r.top + minSize, bounds.bottom);
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds.isEmpty()) {
            return;
        }
        RectF r = cropWindow;
        canvas.drawRect(bounds.left, bounds.top, bounds.right, r.top, backgroundPaint);
        canvas.drawRect(bounds.left, r.bottom, bounds.right, bounds.bottom, backgroundPaint);
        canvas.drawRect(bounds.left, r.top, r.left, r.bottom, backgroundPaint);
        canvas.drawRect(r.right, r.top, bounds.right, r.bottom, backgroundPaint);
        boolean showGuidelines = guidelines == CropImageView.Guidelines.ON
                || (guidelines == CropImageView.Guidelines.ON_TOUCH && dragMode != 0);
        if (showGuidelines) {
            float thirdW = r.width() / 3;
            float thirdH = r.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(r.left + thirdW * i, r.top, r.left + thirdW * i, r.bottom, guidelinePaint);
                canvas.drawLine(r.left, r.top + thirdH * i, r.right, r.top + thirdH * i, guidelinePaint);
            }
        }
        canvas.drawRect(r, borderPaint);
    }
}
