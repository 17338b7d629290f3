package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.listeners.BarData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a colour-coded component body with one vertical band per bar, left to right, between two
 * wire leads.
 */
public class ResistorView extends View {
    public final Paint wirePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bodyRect = new RectF();
    public final RectF bandRect = new RectF();
    public List<BarData> bars = new ArrayList<>();

    public ResistorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.wirePaint.setColor(Color.GRAY);
        this.wirePaint.setStrokeWidth(8f);
        this.bodyPaint.setColor(Color.parseColor("#E8D3A9"));
    }

    /**
     * Replaces the bands and redraws. A colour may be an ARGB value or a colour resource id.
     */
    public void setBarsColor(List<BarData> bars) {
        // The list is kept as given. Changes made to it later show on the next redraw.
        this.bars = bars;
        invalidate();
    }

    /** Resolves a colour resource id; any other value is taken as an ARGB colour. */
    public int resolveColor(int color) {
        // Resource ids of the app package have 0x7f as their top byte. An ARGB colour whose alpha
        // is 0x7f is tried as a resource first and used as a colour only if no resource is found.
        if ((color >>> 24) == 0x7f) {
            try {
                return ContextCompat.getColor(getContext(), color);
            } catch (Resources.NotFoundException e) {
                return color;
            }
        }
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float centerY = height / 2f;
        // The wire is drawn first so the body covers its middle.
        canvas.drawLine(0f, centerY, width, centerY, this.wirePaint);
        this.bodyRect.set(width * 0.2f, height * 0.15f, width * 0.8f, height * 0.85f);
        float radius = height * 0.2f;
        canvas.drawRoundRect(this.bodyRect, radius, radius, this.bodyPaint);
        int count = this.bars.size();
        if (count == 0) {
            return;
        }
        // The bands share the body width evenly, each band taking half of its slot.
        float slot = this.bodyRect.width() / (count + 1);
        float bandWidth = slot / 2f;
        for (int i = 0; i < count; i++) {
            float left = this.bodyRect.left + slot * (i + 1) - bandWidth / 2f;
            this.bandRect.set(left, this.bodyRect.top, left + bandWidth, this.bodyRect.bottom);
            this.bandPaint.setColor(resolveColor(this.bars.get(i).color));
            canvas.drawRect(this.bandRect, this.bandPaint);
        }
    }
}
