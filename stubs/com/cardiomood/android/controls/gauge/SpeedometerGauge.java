/*
 * Stands in for the speedometer gauge view of the CardioMood "android-speedometer" library
 * (com.cardiomood.android.controls.gauge.SpeedometerGauge), which no package registry serves.
 * Own code with only the members the app calls: a half-circle dial from 0 to the maximum speed,
 * coloured ranges, major and minor ticks with labels, a needle and the speed as text.
 * One difference from the library: the label converter takes only the tick value.
 */
package com.cardiomood.android.controls.gauge;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpeedometerGauge extends View {

    /** Turns a tick value into its label. */
    public interface LabelConverter {
        String getLabelFor(double progress);
    }

    private static final class ColoredRange {
        final double begin;
        final double end;
        final int color;

        ColoredRange(double begin, double end, int color) {
            this.begin = begin;
            this.end = end;
            this.color = color;
        }
    }

    private double maxSpeed = 100;
    private double speed;
    private double majorTickStep = 20;
    private int minorTicks = 1;
    private LabelConverter labelConverter;
    private final List<ColoredRange> ranges = new ArrayList<>();
    private ValueAnimator animator;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpeedometerGauge(Context context) {
        this(context, null);
    }

    public SpeedometerGauge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedometerGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setColor(Color.DKGRAY);
        tickPaint.setStrokeWidth(3f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        needlePaint.setColor(Color.RED);
        needlePaint.setStrokeWidth(6f);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * A maximum of 0 or less is kept here, and then the dial draws nothing; the library throws
     * IllegalArgumentException instead.
     */
    public void setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        invalidate();
    }

    /** Moves the needle to the speed (clamped to 0..max) over duration ms after startDelay ms. */
    public ValueAnimator setSpeed(double progress, long duration, long startDelay) {
        // A negative speed becomes 0 here; the library throws IllegalArgumentException for it and
        // only caps speeds above the maximum.
        double target = Math.max(0, Math.min(maxSpeed, progress));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat((float) speed, (float) target);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(a -> {
            speed = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
        return animator;
    }

    public double getMajorTickStep() {
        return majorTickStep;
    }

    /**
     * A step of 0 or less is kept and just hides the ticks; the library throws
     * IllegalArgumentException.
     */
    public void setMajorTickStep(double majorTickStep) {
        this.majorTickStep = majorTickStep;
        invalidate();
    }

    public int getMinorTicks() {
        return minorTicks;
    }

    public void setMinorTicks(int minorTicks) {
        this.minorTicks = minorTicks;
        invalidate();
    }

    public void setLabelConverter(LabelConverter labelConverter) {
        this.labelConverter = labelConverter;
        invalidate();
    }

    public void addColoredRange(double begin, double end, int color) {
        ranges.add(new ColoredRange(begin, end, color));
        invalidate();
    }

    /** Canvas angle of a value: 180 degrees (left) for 0 through 270 (top) to 360 (right) for the maximum. */
    private float angleOf(double value) {
        return (float) (180 + 180 * value / maxSpeed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width / 2 : Math.min(MeasureSpec.getSize(heightMeasureSpec), width / 2 + width / 8);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Room below the centre is left for the labels of 0 and the maximum.
        float radius = Math.min(width / 2f, height / 1.1f) * 0.9f;
        if (radius <= 0 || maxSpeed <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + radius * 1.05f;
        float stroke = radius * 0.08f;
        arcPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        for (ColoredRange range : ranges) {
            arcPaint.setColor(range.color);
            float start = angleOf(Math.max(0, range.begin));
            float end = angleOf(Math.min(maxSpeed, range.end));
            canvas.drawArc(oval, start, end - start, false, arcPaint);
        }

        textPaint.setTextSize(radius * 0.1f);
        if (majorTickStep > 0) {
            double minorStep = majorTickStep / (minorTicks + 1);
            for (double value = 0; value <= maxSpeed + 1e-9; value += minorStep) {
                boolean major = Math.abs(value / majorTickStep - Math.round(value / majorTickStep)) < 1e-6;
                double rad = Math.toRadians(angleOf(value));
                float outer = radius - stroke;
                float inner = outer - (major ? radius * 0.12f : radius * 0.06f);
                float cos = (float) Math.cos(rad);
                float sin = (float) Math.sin(rad);
                canvas.drawLine(cx + outer * cos, cy + outer * sin, cx + inner * cos, cy + inner * sin, tickPaint);
                if (major) {
                    String label = labelConverter != null ? labelConverter.getLabelFor(value)
                            : String.format(Locale.US, "%d", Math.round(value));
                    float labelRadius = inner - radius * 0.1f;
                    canvas.drawText(label, cx + labelRadius * cos, cy + labelRadius * sin + textPaint.getTextSize() / 3, textPaint);
                }
            }
        }

        double needle = Math.toRadians(angleOf(speed));
        float length = radius * 0.75f;
        canvas.drawLine(cx, cy, cx + length * (float) Math.cos(needle), cy + length * (float) Math.sin(needle), needlePaint);
        canvas.drawCircle(cx, cy, radius * 0.05f, needlePaint);
        String speedText = labelConverter != null ? labelConverter.getLabelFor(speed)
                : String.format(Locale.US, "%d", Math.round(speed));
        textPaint.setTextSize(radius * 0.16f);
        canvas.drawText(speedText, cx, cy - radius * 0.2f, textPaint);
    }
}
