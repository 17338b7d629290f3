/*
 * Draws a dial image scaled to the view, rotated by the shared SoundLevel.soundLevel value, with
 * the level printed as text below. The scaled bitmap and paint are built lazily on the first draw
 * and reused after that.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.soundintensity;

import audio.SoundLevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.galdanex.mobiletoolbox.smarttoolbox.R;

import androidx.appcompat.widget.AppCompatImageView;

import text.LabelFormatter;

public class Speedometer extends AppCompatImageView {
    /**
     * Stays null until the first onDraw, which builds it at the view's size then.
     */
    public Bitmap dialBitmap;
    /**
     * Holds the scale while the bitmap is built, then is reset to a pure rotation on each draw.
     */
    public final Matrix matrix;
    public Paint textPaint;
    public int viewHeight;
    public int viewWidth;

    public Speedometer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.matrix = new Matrix();
        this.textPaint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.dialBitmap;
        Matrix matrix = this.matrix;
        // Built here rather than in the constructor because getWidth and getHeight are only known
        // after layout; later size changes keep the first scale.
        if (bitmap == null) {
            Bitmap dial = BitmapFactory.decodeResource(getResources(), R.drawable.meterbg);
            int width = dial.getWidth();
            int height = dial.getHeight();
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            // A 460x460 dial in a 230x230 view scales by 0.5 on both axes.
            matrix.postScale((float) this.viewWidth / width, (float) this.viewHeight / height);
            this.dialBitmap = Bitmap.createBitmap(dial, 0, 0, width, height, matrix, true);
            Paint paint = new Paint();
            this.textPaint = paint;
            paint.setTextSize(44.0f);
            this.textPaint.setAntiAlias(true);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(Color.WHITE);
        }
        // Turn the dial around its pivot according to the current sound level
        matrix.setRotate(((SoundLevel.soundLevel - 85.0f) * 5.0f) / 3.0f, this.viewWidth / 2, (this.viewHeight * 215) / 460);
        // setRotate has replaced the scale, so the already scaled bitmap is only rotated here.
        canvas.drawBitmap(this.dialBitmap, matrix, this.textPaint);
        // The cast truncates the level, so 72.9 is shown as 72.
        String label = LabelFormatter.appendInt(new StringBuilder(), (int) SoundLevel.soundLevel, " DB");
        float centerX = this.viewWidth / 2;
        // The baseline sits at 36/46 of the height by integer division; a height of 460 gives 360.
        canvas.drawText(label, centerX, (this.viewHeight * 36) / 46, this.textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
