/*
 * Draws a row of bottom-anchored green bars, one per entry in the amplitudes list, each scaled to
 * the view height. onDraw reads the list again on every draw. The width and spacing setters
 * request a redraw, so the bars are laid out again at the new pitch.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public final class AudioVisualizerView extends View {
    public int barCount;
    public final Paint barPaint;
    /**
     * A raw list whose elements are read as Number. Any other element type makes onDraw throw a
     * ClassCastException.
     */
    public final ArrayList amplitudes;
    public float barWidth;
    public float barSpacing;

    public AudioVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        this.barPaint = paint;
        this.amplitudes = new ArrayList<>();
        this.barWidth = 15.0f;
        this.barSpacing = 5.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight();
        int size = this.amplitudes.size();
        for (int index = 0; index < size; index++) {
            // Amplitudes are scaled against the 16-bit PCM maximum
            float amplitudeInPixels = ((Number) this.amplitudes.get(index)).floatValue() / 32767 * height;
            // Bars step by width plus spacing, 20 px by default, so bar 3 starts at x = 60.
            float left = (float) index * (this.barWidth + this.barSpacing);
            canvas.drawRect(left, height - amplitudeInPixels, this.barWidth + left, height, this.barPaint);
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Counts how many bars fit across: 1000 px / 20 = 50. It is computed only here, so
        // setBarWidth and setBarSpacing calls do not update it.
        this.barCount = (int) (((float) width) / (this.barWidth + this.barSpacing));
    }

    public final void setBarColor(int color) {
        // Unlike the other setters, this one requests no redraw. The new colour appears at the
        // next draw.
        this.barPaint.setColor(color);
    }

    public final void setBarWidth(float width) {
        this.barWidth = width;
        invalidate();
    }

    public final void setBarSpacing(float spacing) {
        this.barSpacing = spacing;
        invalidate();
    }
}
