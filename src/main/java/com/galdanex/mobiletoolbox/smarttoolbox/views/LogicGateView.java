package com.galdanex.mobiletoolbox.smarttoolbox.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.animation.AnimatorUpdateHandler;
import app.listeners.GateType;
import app.listeners.NavigationClickListener;

/**
 * Draws one logic gate with its input wires, its output wire and the current values on them.
 * {@link #isOn} is input A; a tap flips it and {@link #refresh()} redraws. On a two-input gate,
 * input B flips each time A goes back to off, so repeated taps step through every row of the
 * truth table (00, 10, 01, 11). After each change the output wire lights up from the gate
 * outwards, driven by {@link #animationValue} (0 to 100).
 */
public class LogicGateView extends View {
    private static final int COLOR_ON = Color.rgb(76, 175, 80);
    private static final int COLOR_OFF = Color.rgb(158, 158, 158);
    private static final int COLOR_BODY = Color.rgb(33, 33, 33);
    private static final int COLOR_FILL = Color.rgb(250, 250, 250);

    /** Input A, flipped by a tap. */
    public boolean isOn;
    /** How much of the output wire is lit, 0 to 100; set by the animator. */
    public int animationValue = 100;

    private GateType gate = GateType.AND;
    /**
     * Kept while a single-input gate is shown, so B comes back with its old value after switching
     * to a two-input gate.
     */
    private boolean secondInput;
    private ValueAnimator animator;

    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wirePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LogicGateView(Context context) {
        super(context);
        init();
    }

    public LogicGateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bodyPaint.setStyle(Paint.Style.STROKE);
        bodyPaint.setColor(COLOR_BODY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR_FILL);
        wirePaint.setStyle(Paint.Style.STROKE);
        wirePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(COLOR_BODY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(new NavigationClickListener(24, this));
    }

    /** Shows the given gate with the current inputs. */
    public void setGate(GateType type) {
        gate = type;
        update();
    }

    /** The gate's output for the current inputs. */
    public boolean getOutput() {
        return gate.evaluate(isOn, secondInput);
    }

    /** Input B, or false on the single-input gate. */
    public boolean getSecondInput() {
        // The stored value is masked here rather than cleared.
        return !gate.isSingleInput() && secondInput;
    }

    /**
     * Takes in a change of {@link #isOn}: carries into input B when A went back to off, then
     * redraws and lights the output wire again.
     */
    public void refresh() {
        // A is the low bit of a two-bit counter. Taps go 00, 10, then A falls and B flips to 01,
        // then 11, then back to 00.
        if (!isOn && !gate.isSingleInput()) {
            secondInput = !secondInput;
        }
        update();
    }

    /** Redraws and starts lighting the output wire again. */
    private void update() {
        setContentDescription(gate.name() + " output " + (getOutput() ? 1 : 0));
        // Stops the previous run so two animators never write the output wire's progress at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(400);
        animator.addUpdateListener(new AnimatorUpdateHandler(1, this));
        animator.start();
        // The inputs and body redraw at once, before the first animation frame.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Before layout the size is 0, and nothing is drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The body fits both dimensions. With w=1000 and h=400, bh = min(240, 300) = 240 and bw =
        // 312.
        float bh = Math.min(h * 0.6f, w * 0.3f);
        float bw = bh * 1.3f;
        float cx = w / 2f;
        float cy = h / 2f;
        float left = cx - bw / 2f;
        float right = cx + bw / 2f;
        float top = cy - bh / 2f;
        float bottom = cy + bh / 2f;
        // The stroke is never thinner than 2 px; bh=240 gives 8.
        float stroke = Math.max(2f, bh / 30f);
        float bubble = bh * 0.08f;
        boolean negated = gate == GateType.NOT || gate == GateType.NAND
                || gate == GateType.NOR || gate == GateType.XNOR;
        boolean curvedBack = gate == GateType.OR || gate == GateType.NOR
                || gate == GateType.XOR || gate == GateType.XNOR;

        wirePaint.setStrokeWidth(stroke * 1.5f);
        bodyPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(bh * 0.18f);

        // Input wires, each in the colour of its value, with the value written at its start.
        float wireStart = w * 0.08f;
        // Wires on a curved-back gate run into the inward curve instead of stopping at its tips.
        float inputEnd = curvedBack ? left + bw * 0.12f : left;
        if (gate.isSingleInput()) {
            drawInput(canvas, wireStart, inputEnd, cy, isOn, "A");
        } else {
            drawInput(canvas, wireStart, inputEnd, top + bh * 0.3f, isOn, "A");
            drawInput(canvas, wireStart, inputEnd, top + bh * 0.7f, getSecondInput(), "B");
        }

        // Output wire: grey, then lit from the gate outwards as far as animationValue reaches.
        boolean output = getOutput();
        // On a negated gate the output starts past the bubble, which spans right to right +
        // 2·bubble.
        float outStart = negated ? right + bubble * 2f : right;
        float outEnd = w * 0.92f;
        wirePaint.setColor(COLOR_OFF);
        canvas.drawLine(outStart, cy, outEnd, cy, wirePaint);
        if (output) {
            // The value is clamped to 0..100. With outStart 600, outEnd 920 and value 50, the wire
            // is lit to 760.
            float lit = outStart + (outEnd - outStart) * Math.max(0, Math.min(100, animationValue)) / 100f;
            wirePaint.setColor(COLOR_ON);
            canvas.drawLine(outStart, cy, lit, cy, wirePaint);
        }
        textPaint.setColor(output ? COLOR_ON : COLOR_OFF);
        canvas.drawText(output ? "1" : "0", outEnd, cy - bh * 0.1f, textPaint);

        // Gate body.
        path.reset();
        if (gate == GateType.NOT) {
            path.moveTo(left, top);
            path.lineTo(right, cy);
            path.lineTo(left, bottom);
            path.close();
        } else if (curvedBack) {
            path.moveTo(left, top);
            path.quadTo(left + bw * 0.6f, top, right, cy);
            path.quadTo(left + bw * 0.6f, bottom, left, bottom);
            path.quadTo(left + bw * 0.25f, cy, left, top);
            path.close();
        } else {
            path.moveTo(left, top);
            path.lineTo(right - bh / 2f, top);
            // A half circle of diameter bh closes the right side. With forceMoveTo false, it joins
            // the straight top edge with a line.
            path.arcTo(right - bh, top, right, bottom, -90f, 180f, false);
            path.lineTo(left, bottom);
            path.close();
        }
        // Fill first, outline second, so the outline is not painted over.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, bodyPaint);
        if (gate == GateType.XOR || gate == GateType.XNOR) {
            // The extra XOR back line repeats the back curve's shape, shifted left by a tenth of
            // the body width.
            float gap = bw * 0.1f;
            path.reset();
            path.moveTo(left - gap, top);
            path.quadTo(left - gap + bw * 0.25f, cy, left - gap, bottom);
            canvas.drawPath(path, bodyPaint);
        }
        if (negated) {
            canvas.drawCircle(right + bubble, cy, bubble, fillPaint);
            canvas.drawCircle(right + bubble, cy, bubble, bodyPaint);
        }
        textPaint.setColor(COLOR_BODY);
        canvas.drawText(gate.name(), cx, bottom + bh * 0.3f, textPaint);
    }

    /**
     * The label sits 1.5 text sizes in from the wire's start, just above it, in the wire's colour.
     */
    private void drawInput(Canvas canvas, float start, float end, float y, boolean value, String name) {
        wirePaint.setColor(value ? COLOR_ON : COLOR_OFF);
        canvas.drawLine(start, y, end, y, wirePaint);
        textPaint.setColor(value ? COLOR_ON : COLOR_OFF);
        float size = textPaint.getTextSize();
        canvas.drawText(name + " = " + (value ? 1 : 0), start + size * 1.5f, y - size * 0.4f, textPaint);
    }
}
