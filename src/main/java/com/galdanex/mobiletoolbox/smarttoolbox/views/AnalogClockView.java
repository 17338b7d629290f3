/*
 * Draws a round analog clock that reads the current time from Calendar on every frame and repaints
 * itself about twice a second through postInvalidateDelayed. The first onDraw measures the view
 * and fixes the centre, radius and hand lengths, which all later frames reuse. Each frame then
 * paints the border disc, the face, the three hands and the twelve numerals with one shared Paint,
 * which setupPaint resets and reconfigures before each element.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class AnalogClockView extends View {
    public Paint paint;
    public int height, margin;
    public int diameter;
    public int radius;
    public int centerX, centerY;

    public float hours, minutes, seconds;
    public double angle;
    public final float textSize = 30f;
    public Rect textBounds;
    public int hourHandLength, minuteHandLength;
    public int[] hourNumbers;
    /**
     * Set by the first onDraw. The geometry is not recomputed afterwards, so later size changes
     * keep the first measurements.
     */
    public boolean initialized = false;

    public AnalogClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setupPaint(int color, Paint.Style style, int strokeWidth) {
        paint.reset();
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This runs inside onDraw, after layout has given the view its size. For a 1080 by 1500
        // view: diameter 1080, radius 540 − 60 = 480, hour hand 480 − 240 = 240, minute hand 480 −
        // 120 = 360.
        if (!initialized) {
            height = getHeight();
            int width = getWidth();
            margin = 60;

            centerX = width / 2;
            centerY = height / 2;
            diameter = Math.min(height, width);
            radius = (diameter / 2) - margin;
            angle = -1.4660766124725342;

            paint = new Paint();
            Path path = new Path();
            textBounds = new Rect();

            hourHandLength = radius - radius / 2;
            minuteHandLength = radius - radius / 4;

            hourNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

            initialized = true;
        }

        // Draw the clock border
        paint.reset();
        setupPaint(Color.WHITE, Paint.Style.FILL, 8);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Draw the clock face
        paint.reset();
        setupPaint(Color.LTGRAY, Paint.Style.FILL, 8);
        // The grey face is inset 100 from the view edge, 40 more than the white disc, so in the
        // 1080-wide example a white ring shows between radius 440 and 480.
        canvas.drawCircle(centerX, centerY, (diameter / 2) - 100, paint);

        Calendar calendar = Calendar.getInstance();
        hours = calendar.get(Calendar.HOUR_OF_DAY);
        // Folds 13–23 onto 1–11. Values 0 and 12 are left as they are, and both point straight up
        // because the angle below repeats every 12 hours.
        hours = hours > 12 ? hours - 12 : hours;
        minutes = calendar.get(Calendar.MINUTE);
        seconds = calendar.get(Calendar.SECOND);

        // Draw the hour hand
        double hourHandPos = hours + (minutes / 60.0);
        // Each hour spans π/6, and the minutes move the hand between hours. At 3:30 the angle is
        // 3.5 × π/6 ≈ 1.83 rad. Subtracting π/2 turns zero to 12 o'clock, because a Canvas angle
        // of 0 points right and y grows downward.
        double hourAngle = hourHandPos * Math.PI * 5 / 30;
        paint.reset();
        setupPaint(Color.BLACK, Paint.Style.STROKE, 13);
        angle = hourAngle - Math.PI / 2;
        canvas.drawLine(centerX, centerY,
                (float) (centerX + hourHandLength * Math.cos(angle)),
                (float) (centerY + hourHandLength * Math.sin(angle)),
                paint);

        // Draw the minute hand
        angle = minutes * Math.PI / 30 - (Math.PI / 2);
        paint.reset();
        setupPaint(Color.BLACK, Paint.Style.STROKE, 10);
        // One minute is π/30 with the same quarter-turn offset. At 15 minutes the angle is 0 and
        // the hand points to 3.
        canvas.drawLine(centerX, centerY,
                (float) (centerX + minuteHandLength * Math.cos(angle)),
                (float) (centerY + minuteHandLength * Math.sin(angle)),
                paint);

        // Draw the second hand
        angle = seconds * Math.PI / 30 - (Math.PI / 2);
        paint.reset();
        setupPaint(getResources().getColor(2131099703), Paint.Style.STROKE, 4);
        // Seconds step by π/30 just like minutes, so this hand jumps once per second. The 500 ms
        // repaint keeps each jump at most half a second late.
        canvas.drawLine(centerX, centerY,
                (float) (centerX + minuteHandLength * Math.cos(angle)),
                (float) (centerY + minuteHandLength * Math.sin(angle)),
                paint);

        // Draw the hour numbers
        paint.setTextSize(textSize);
        for (int number : hourNumbers) {
            String text = String.valueOf(number);
            paint.getTextBounds(text, 0, text.length(), textBounds);

            // Number 3 gives angle 0, pointing right, and 12 gives 3π/2, straight up, matching the
            // hand convention.
            double numberAngle = Math.PI / 6 * (number - 3);
            // Numerals sit on a circle of radius diameter/2 − 80, between the face edge and the
            // border. Half the text width is subtracted to centre each one horizontally, and half
            // its height is added because drawText takes the baseline as y.
            int x = (int) (centerX + Math.cos(numberAngle) * (diameter / 2 - 80) - textBounds.width() / 2);
            int y = (int) (centerY + Math.sin(numberAngle) * (diameter / 2 - 80) + textBounds.height() / 2);

            canvas.drawText(text, x, y, paint);
        }

        // Invalidate the view every 500ms to trigger a redraw
        postInvalidateDelayed(500);
    }
}
