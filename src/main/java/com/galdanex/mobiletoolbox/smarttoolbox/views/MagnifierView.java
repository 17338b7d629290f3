package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view; while it is touched, a round lens above the finger shows
 * the picture under the finger enlarged by the magnification factor.
 */
public final class MagnifierView extends View {
    private final Paint lensPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private final Matrix lensMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    private Bitmap bitmap;
    private BitmapShader shader;
    /**
     * In pixels. Both the lens size and its offset above the finger scale with it.
     */
    private float magnifierRadius = 150f;
    private float magnificationFactor = 2f;
    private float touchX;
    private float touchY;
    private boolean touching;

    public MagnifierView(Context context) {
        this(context, null);
    }

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.WHITE);
    }

    public void setMagnifierRadius(float radius) {
        this.magnifierRadius = radius;
        invalidate();
    }

    public void setMagnificationFactor(float factor) {
        this.magnificationFactor = factor;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.shader = bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        lensPaint.setShader(shader);
        updateImageMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateImageMatrix();
    }

    private void updateImageMatrix() {
        imageMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // CENTER keeps the aspect ratio. A 2000×1000 bitmap in a 1000×1000 view scales by 0.5 to
        // 1000×500, so imageBounds becomes (0, 250, 1000, 750).
        imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        imageBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageBounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a picture, touches go to the default handling and are not consumed.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Reporting the click keeps accessibility services and click listeners working for
                // this custom touch handling.
                performClick();
                touching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                break;
        }
        invalidate();
        // Consuming ACTION_DOWN is what brings the following MOVE and UP events to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, null);
        // No lens over the letterbox bars, only over the picture itself.
        if (!touching || !imageBounds.contains(touchX, touchY)) {
            return;
        }
        // The lens sits above the finger so the finger does not hide it, but stays on screen.
        float lensX = touchX;
        // The lens sits 1.5 radii above the finger, clamped so its top edge stays on screen.
        // Radius 150 at touch y 200 gives 150 rather than -25.
        float lensY = Math.max(magnifierRadius, touchY - magnifierRadius * 1.5f);
        lensMatrix.set(imageMatrix);
        // Scaling about the touch point keeps that pixel fixed. The translation then moves it to
        // the lens centre, so the order of these two steps matters.
        lensMatrix.postScale(magnificationFactor, magnificationFactor, touchX, touchY);
        lensMatrix.postTranslate(lensX - touchX, lensY - touchY);
        // shader is non-null here because it is set together with bitmap.
        shader.setLocalMatrix(lensMatrix);
        canvas.drawCircle(lensX, lensY, magnifierRadius, lensPaint);
        canvas.drawCircle(lensX, lensY, magnifierRadius, borderPaint);
    }
}
