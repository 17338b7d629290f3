/*
 * Draws two concentric white rings centred on the focusCircle rectangle. After each such draw, it
 * schedules a FocusHideTask bound to this view two seconds later on the main thread. Every draw
 * cancels the pending task first, so the two-second delay restarts with each frame that shows the
 * rings.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import viewsupport.FocusHideTask;
import viewsupport.IdleTask;

public final class FocusCircleView extends View {
    public final Paint paint = new Paint();
    public RectF focusCircle;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently posted task so the next draw can cancel it.
     */
    public Runnable hideRunnable = new IdleTask(0);

    public FocusCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5.0f);
    }

    public final RectF getFocusCircle() {
        return this.focusCircle;
    }

    public final void setFocusCircle(RectF value) {
        // Requests no redraw. The rectangle is drawn at the next onDraw.
        this.focusCircle = value;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF data = this.focusCircle;
        if (data != null) {
            // A 120 px wide rectangle gives rings of radius 100 and 50.
            float radius = data.width() / 1.2f;
            canvas.drawCircle(data.centerX(), data.centerY(), radius, this.paint);
            canvas.drawCircle(data.centerX(), data.centerY(), radius / 2, this.paint);
            // Restart the two-second timer that follows each drawn focus circle
            this.handler.removeCallbacks(this.hideRunnable);
            this.hideRunnable = new FocusHideTask(0, this);
            this.handler.postDelayed(this.hideRunnable, 2000);
        }
    }
}
