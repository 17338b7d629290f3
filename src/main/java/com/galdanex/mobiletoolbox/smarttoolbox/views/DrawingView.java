/*
 * A freehand signature pad that draws smooth, speed-sensitive strokes into an off-screen bitmap
 * and copies that bitmap to the screen in onDraw. Touch events feed a sliding window of three
 * TimedPoints (oldest, middle, latest). beginStroke seeds the window, and addStrokePoint and the
 * move handler shift it. drawCurve then stamps dots along a curve between the window's midpoints,
 * and the pen thins as the smoothed finger speed rises. onLayout creates or enlarges the bitmap,
 * which is also carried through instance-state save and restore.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.views;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import mathutil.MathUtils;
import viewsupport.SavedState;
import viewsupport.TimedPoint;

public class DrawingView extends View {
    public Canvas bitmapCanvas;
    public final Paint bitmapPaint;
    public int bottom;
    public float currentWidth;
    /**
     * Set on each ACTION_DOWN to the view's bounds in parent coordinates. Moves outside it pause
     * the stroke.
     */
    public Rect dirtyRect;
    /**
     * True after the touch has left dirtyRect. Coming back inside starts a fresh stroke.
     */
    public boolean drawing;
    public boolean enableSignature;
    public int left;
    public TimedPoint latestPoint;
    public TimedPoint middlePoint;
    public TimedPoint oldestPoint;
    public final Paint penPaint;
    public float penSize;
    public int right;
    public Bitmap signatureBitmap;
    public int top;
    public float velocity;
    public int penColor = 0;

    public int backgroundColor = 0;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        // Colour and size attributes fall back to resource values when absent. recycle runs in
        // finally, so the TypedArray is returned even if a read throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DrawingView, 0, 0);
        try {
            this.backgroundColor = attributes.getColor(R.styleable.DrawingView_background, context.getResources().getColor(2131100501));
            this.penColor = attributes.getColor(R.styleable.DrawingView_penColor, context.getResources().getColor(2131100455));
            this.penSize = attributes.getDimension(R.styleable.DrawingView_penSize, context.getResources().getDimension(2131165994));
            this.enableSignature = attributes.getBoolean(R.styleable.DrawingView_enableSignature, true);
        } finally {
            attributes.recycle();
        }
        this.penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.penPaint.setColor(this.penColor);
        this.penPaint.setAntiAlias(true);
        this.penPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.penPaint.setStrokeJoin(Paint.Join.ROUND);
        this.penPaint.setStrokeCap(Paint.Cap.ROUND);
        this.penPaint.setStrokeWidth(this.penSize);
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setStyle(Paint.Style.STROKE);
        this.bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        this.bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint.setColor(Color.BLACK);
    }

    public static float lerp(float start, float end, float amount) {
        // Passes end first and start twice, as the first and last arguments, to
        // MathUtils.interpolate.
        return MathUtils.interpolate(end, start, amount, start);
    }

    public static TimedPoint midPoint(TimedPoint p1, TimedPoint p2) {
        // Averages both coordinates and the timestamps. The time uses long division, so it
        // truncates.
        return new TimedPoint((p1.x + p2.x) / 2.0f, (p1.y + p2.y) / 2.0f, (p1.time + p2.time) / 2);
    }

    public final void drawCurve(float width, float newWidth, float velocity) {
        // Each segment starts and ends at window midpoints. After a shift, the new start equals
        // the previous end, so consecutive segments join without gaps.
        TimedPoint startPoint = midPoint(this.middlePoint, this.oldestPoint);
        TimedPoint endPoint = midPoint(this.latestPoint, this.middlePoint);
        TimedPoint controlPoint = this.middlePoint;
        // Null until layout yields a positive size. Strokes made before then draw nothing.
        if (this.bitmapCanvas != null) {
            // Faster strokes are sampled more densely
            float step = (velocity > 1.6f && velocity < 15.0f) ? 0.0085f - (velocity * 0.0005f) : 0.01f;
            for (float t = 0.0f; t < 1.0f; t += step) {
                // The start–control and control–end blends are blended again at the same t. This
                // is the nesting that traces a quadratic curve with the middle point as control.
                float startX = lerp(startPoint.x, controlPoint.x, t);
                float startY = lerp(startPoint.y, controlPoint.y, t);
                float endX = lerp(controlPoint.x, endPoint.x, t);
                float endY = lerp(controlPoint.y, endPoint.y, t);
                float x = lerp(startX, endX, t);
                float y = lerp(startY, endY, t);
                float penWidth = MathUtils.interpolate(newWidth, width, t, width);
                Paint paint = this.penPaint;
                float strokeWidth = 1.0f;
                // Width is floored at 1 px, so a negative or tiny interpolated width still leaves
                // a visible dot.
                if (!(penWidth < 1.0f)) {
                    strokeWidth = penWidth;
                }
                paint.setStrokeWidth(strokeWidth);
                this.bitmapCanvas.drawPoint(x, y, this.penPaint);
            }
        }
    }

    public final void resetBitmap(int left, int top, int right, int bottom) {
        this.signatureBitmap = null;
        this.bitmapCanvas = null;
        int width = right - left;
        // A zero or negative width or height leaves both the bitmap and its canvas null, and
        // drawCurve then skips drawing.
        if (width > 0) {
            int height = bottom - top;
            if (height > 0) {
                this.signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.bitmapCanvas = new Canvas(this.signatureBitmap);
                this.bitmapCanvas.drawColor(this.backgroundColor);
            }
        }
    }

    public void setPenSize(float penSize) {
        // Only later strokes are affected. beginStroke and the move handler read penSize, while
        // drawCurve overwrites penPaint's stroke width for each dot.
        this.penSize = penSize;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
        this.penPaint.setColor(penColor);
    }

    public final void beginStroke(float x, float y) {
        this.middlePoint = null;
        this.oldestPoint = null;
        this.latestPoint = null;
        this.velocity = 0.0f;
        this.currentWidth = this.penSize;
        // All three window slots start at the touch point, so the first curve from it begins
        // exactly under the finger.
        this.latestPoint = new TimedPoint(x, y, System.currentTimeMillis());
        this.middlePoint = this.latestPoint;
        this.oldestPoint = this.middlePoint;
        postInvalidate();
    }

    public final void addStrokePoint(float x, float y) {
        // Ignored until a stroke has begun.
        if (this.middlePoint != null) {
            this.oldestPoint = this.middlePoint;
            this.middlePoint = this.latestPoint;
            this.latestPoint = new TimedPoint(x, y, System.currentTimeMillis());
            // Passes 0 as the new width with the last smoothed velocity. The 1 px floor in
            // drawCurve still applies.
            drawCurve(this.currentWidth, 0.0f, this.velocity);
            postInvalidate();
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only stores the colour for later resetBitmap calls. It neither repaints the existing
        // bitmap nor calls View's own background handling.
        this.backgroundColor = backgroundColor;
    }

    public void setEnableSignature(boolean enableSignature) {
        this.enableSignature = enableSignature;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getPenColor() {
        return this.penColor;
    }

    public float getPenSize() {
        return this.penSize;
    }

    public void setBitmap(Bitmap bitmap) {
        // Null is ignored, so the current bitmap is kept.
        if (bitmap != null) {
            this.signatureBitmap = bitmap;
            this.bitmapCanvas = new Canvas(bitmap);
            postInvalidate();
        }
    }

    public Bitmap getSignatureBitmap() {
        Bitmap originalBitmap = this.signatureBitmap;
        if (originalBitmap != null) {
            return Bitmap.createScaledBitmap(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
        }
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawBitmap(this.signatureBitmap, 0.0f, 0.0f, this.bitmapPaint);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.left = l;
        this.top = t;
        this.right = r;
        this.bottom = b;
        Bitmap oldBitmap = this.signatureBitmap;
        if (oldBitmap == null) {
            // On the first layout, the bitmap matches the laid-out size.
            resetBitmap(l, t, r, b);
        } else if (changed) {
            // On a changed layout the bitmap does not shrink below the old one, and the old
            // content is copied back at the origin. With l = t = 0, an old 500×800 bitmap and new
            // bounds of 400×900 give a 500×900 bitmap.
            int newBottom = Math.max(b, oldBitmap.getHeight());
            resetBitmap(l, t, Math.max(r, oldBitmap.getWidth()), newBottom);
            this.bitmapCanvas.drawBitmap(oldBitmap, 0.0f, 0.0f, null);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setBitmap also recreates bitmapCanvas, so strokes after a restore draw into the restored
        // bitmap.
        setBitmap(savedState.bitmap);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bitmap bitmap = this.signatureBitmap;
        SavedState savedState = new SavedState(superState);
        savedState.bitmap = bitmap;
        return savedState;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event go to other handlers when drawing is disabled or several
        // fingers are down.
        if (!this.enableSignature) {
            return false;
        }
        if (event.getPointerCount() > 1) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.drawing = false;
                // dirtyRect is in parent coordinates, so the MOVE branch adds getLeft and getTop
                // to the view-local touch point before testing.
                this.dirtyRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
                beginStroke(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adds the lift point as a final segment.
                addStrokePoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds draws one last segment and sets drawing. Further outside
                // moves are ignored, and re-entry starts a new stroke, so no line bridges the gap.
                if (!this.dirtyRect.contains(getLeft() + ((int) event.getX()), getTop() + ((int) event.getY()))) {
                    if (!this.drawing) {
                        this.drawing = true;
                        addStrokePoint(event.getX(), event.getY());
                        break;
                    }
                } else if (this.drawing) {
                    this.drawing = false;
                    beginStroke(event.getX(), event.getY());
                    break;
                } else {
                    float eventX = event.getX();
                    float eventY = event.getY();
                    long eventTime = System.currentTimeMillis();
                    // Guards against a move with no preceding down.
                    if (this.middlePoint == null) {
                        return true;
                    }
                    this.oldestPoint = this.middlePoint;
                    this.middlePoint = this.latestPoint;
                    this.latestPoint = new TimedPoint(eventX, eventY, eventTime);
                    TimedPoint timedPoint = this.middlePoint;
                    // Speed is 0.2 × the distance from the previous point, divided by the elapsed
                    // milliseconds. The time is at least 1 ms, to avoid dividing by zero. For
                    // example, 30 px in 10 ms gives 0.6.
                    float speed = 0.2f * (((float) Math.sqrt(Math.pow(eventX - timedPoint.x, 2.0d) + Math.pow(eventY - timedPoint.y, 2.0d))) / ((float) Math.max(1L, eventTime - this.middlePoint.time)));
                    float previousVelocity = this.velocity;
                    float smoothing = 0.8f;
                    // The new speed is added to 0.8 of the previous velocity. Starting from a
                    // velocity of 1.0 this gives 0.8 + 0.6 = 1.4, so with penSize 8 the next width
                    // is 6.6.
                    float smoothedVelocity = (previousVelocity * smoothing) + speed;
                    float nextWidth = this.penSize - (1.0f * smoothedVelocity);
                    drawCurve(this.currentWidth, nextWidth, smoothedVelocity);
                    // Saved only after drawCurve, so that call receives the old width alongside
                    // the new one.
                    this.velocity = smoothedVelocity;
                    this.currentWidth = nextWidth;
                    postInvalidate();
                    break;
                }
        }
        return true;
    }
}
