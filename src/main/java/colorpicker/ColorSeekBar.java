package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal colour bar running through the hues from red back to red; touching or dragging along
 * it reports the colour under the finger to the listener.
 */
public class ColorSeekBar extends View {
    private static final int[] HUES = {
            Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    };

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorSelectionListener listener;

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the listener told about every colour picked on the bar. */
    public void setOnColorChangeListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    /** The colour at the given fraction (0 to 1) of the bar's length. */
    public static int colorAt(float fraction) {
        float clamped = Math.max(0f, Math.min(1f, fraction));
        float hsv = clamped * 360f;
        return Color.HSVToColor(new float[]{hsv == 360f ? 0f : hsv, 1f, 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            if (listener != null && getWidth() > 0) {
                listener.onColorSelected(colorAt(event.getX() / getWidth()));
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
