/*
 * Draws a spirit level with three bubbles: one in a horizontal bar, one in a vertical bar and one
 * over a central disc. Each bubble is offset in pixels by orientationValues[1] or
 * orientationValues[2]. Those values are never written in this class; it only passes itself to the
 * OrientationSensorListener registered in init. onMeasure caches the size that onDraw uses, and
 * onDraw calls invalidate at its end, so the view redraws continuously. The getters scan the
 * 500-slot pitch and roll histories, which this class never writes.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.galdanex.mobiletoolbox.smarttoolbox.activity.Leveler

import sensors.OrientationSensorListener

import kotlin.math.max
import kotlin.math.min

class portraitView : View {
    var viewWidth = 0
    var viewHeight = 0
    /**
     * onDraw reads only indexes 1 and 2 of orientationValues, using them directly as pixel
     * offsets.
     */
    val rotationMatrix = FloatArray(16)
    val orientationValues = FloatArray(4)

    /**
     * The three history buffers start as 500 zeros, and the getters below always scan all 500
     * slots.
     */
    val sampleBuffer = FloatArray(500)
    val pitchHistory = FloatArray(500)
    val rollHistory = FloatArray(500)
    val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val accentPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var textPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    val bubbleFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val centerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint = Paint()
    private val tickPaint = Paint()
    var leveler: Leveler? = null
    var sampleIndex = 0
    private val orientationListener = OrientationSensorListener(this)

    /**
     * The init block runs inside the secondary constructor after the super call, so context is
     * already available for the sensor lookup.
     */
    init {
        labelPaint.color = Color.WHITE
        labelPaint.style = Paint.Style.FILL
        labelPaint.textSize = 35f
        tickPaint.strokeWidth = 5f
        centerPaint.color = Color.BLACK
        centerPaint.style = Paint.Style.STROKE
        centerPaint.strokeWidth = 5f
        tickPaint.color = Color.MAGENTA

        circlePaint.color = Color.WHITE

        accentPaint.color = Color.BLUE
        accentPaint.style = Paint.Style.STROKE

        textPaint!!.color = Color.WHITE

        bubbleFillPaint.color = Color.BLACK
        bubbleFillPaint.style = Paint.Style.FILL_AND_STROKE

        backgroundPaint.color = -0x6a22be
        leveler = Leveler()
        sampleIndex = 0
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // The listener is unregistered when the view leaves its window (onDetachedFromWindow).
        sensorManager.registerListener(
            orientationListener,
            orientationSensor,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(orientationListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = viewWidth / 2f
        val centerY = viewHeight / 2f

        // Horizontal bar: 600 px wide and centred, lying between height/5 and height/4.1; for a
        // height of 2000 that is y 400 to about 488.
        canvas.drawRect(
            centerX - 300,
            viewHeight / 4.1f,
            centerX + 300,
            viewHeight / 5f,
            bubbleFillPaint
        )
        canvas.translate(0f, 0f)
        // The horizontal bubble moves sideways by orientationValues[2] px at height/4.5 (about 444
        // for a height of 2000), and it is not clamped.
        canvas.drawCircle(
            (centerX + orientationValues[2]),
            viewHeight / 4.5f,
            45f,
            circlePaint
        )
        // Vertical bar from x 65 to 155, 600 px tall and centred.
        canvas.drawRect(65f, centerY - 300, 155f, centerY + 300, bubbleFillPaint)

        canvas.translate(0f, 0f)
        var bubbleYPos = ((centerY - orientationValues[1]).toFloat())
        // Keep the vertical bubble within 90 px of the bar's centre
        bubbleYPos = min(centerY + 90.0, max(centerY + -90.0, bubbleYPos.toDouble()).toFloat().toDouble())
            .toFloat()

        canvas.drawCircle(110f, bubbleYPos, 45f, circlePaint)

        // The central bubble uses the same unclamped offsets as the two bar bubbles.
        val pitch: Double = ((centerX + orientationValues[2]).toDouble())
        val roll: Double = ((centerY - orientationValues[1]).toDouble())

        // The disc is drawn before the central bubble, so the bubble appears on top of it.
        canvas.drawCircle(centerX, centerY, 300f, backgroundPaint)


        canvas.drawCircle(centerX, centerY, 50f, centerPaint)
        canvas.translate(0f, 0f)

        canvas.drawCircle(pitch.toFloat(), roll.toFloat(), 45f, circlePaint)

        val left = centerX - 45
        val right = centerX + 45
        // The ticks sit ±45 px from centre, equal to the bubble radius, so a centred bubble just
        // fits between them.
        canvas.drawLine(left, viewHeight / 5f, left, viewHeight / 5f + 85f, tickPaint)
        canvas.drawLine(right, viewHeight / 5f, right, viewHeight / 5f + 85f, tickPaint)
        canvas.drawLine(65f, centerY - 45, 155f, centerY - 45, tickPaint)

        // top and bottom are equal, so this draws a horizontal tick 45 px below the centre.
        val top = centerY + 45
        val bottom = centerY + 45
        canvas.drawLine(65f, top, 155f, bottom, tickPaint)

        // Requesting a redraw from inside onDraw keeps frames coming even when no new sensor data
        // arrives.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // Caches the measured size; until the first measure pass both values are 0.
        setMeasuredDimension(viewWidth, viewHeight)
    }

    // Largest recorded pitch, never below zero
    fun getPitchmax(): Float {
        var maxValue = 0.0f
        for (sample in pitchHistory) {
            if (sample > maxValue) {
                maxValue = sample
            }
        }
        return maxValue
    }

    // Smallest recorded pitch
    fun getPitchmin(): Float {
        // The minimum is seeded from slot 0, so unlike the max getters it can return a negative
        // value.
        var minValue = pitchHistory[0]
        for (sample in pitchHistory) {
            if (sample < minValue) {
                minValue = sample
            }
        }
        return minValue
    }

    // Largest recorded roll, never below zero
    fun getRollmax(): Float {
        var maxValue = 0.0f
        for (sample in rollHistory) {
            if (sample > maxValue) {
                maxValue = sample
            }
        }
        return maxValue
    }

    // Smallest recorded roll
    fun getRollmin(): Float {
        var minValue = rollHistory[0]
        for (sample in rollHistory) {
            if (sample < minValue) {
                minValue = sample
            }
        }
        return minValue
    }

    /**
     * Defers to View's default touch handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }
}
