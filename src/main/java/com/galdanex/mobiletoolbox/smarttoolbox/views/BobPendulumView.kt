/*
 * Draws a pendulum that swings with sideways tilt from the accelerometer. The view registers
 * itself as an accelerometer listener in init and unregisters on detach. onSensorChanged stores a
 * scaled tilt value, eases bobAngle toward a target angle and asks for a redraw. onDraw then
 * places the bob from bobAngle and prints the rounded tilt value at the pivot.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.views

import tasks.MathHelper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.View

import kotlin.math.cos
import kotlin.math.sin

class BobPendulumView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0),
    SensorEventListener {
    private val rodPaint: Paint
    private val bobPaint: Paint
    private val sensorManager: SensorManager
    var centerX: Float = 0f
    var centerY: Float = 0f
    var bobAngle: Double = 0.0
    val rodLength: Float
    var tiltValue: Double = 0.0


    init {
        rodPaint = Paint()
        rodPaint.setColor(Color.RED)
        rodPaint.setStrokeWidth(8.0f)
        rodPaint.setAntiAlias(true)
        rodPaint.setTextSize(70f)

        bobPaint = Paint()
        bobPaint.setColor(Color.BLUE)
        bobPaint.setAntiAlias(true)

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        rodLength = 500f
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sensorManager.unregisterListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        centerX = width / 2f
        centerY = height / 2f
        // The pivot is the view centre; at angle 0 the bob hangs 500 px straight below it, and a
        // positive angle swings it right.
        val bobX = centerX + (sin(bobAngle) * rodLength).toFloat()
        val bobY = centerY + (cos(bobAngle) * rodLength).toFloat()

        canvas.drawLine(centerX, centerY, bobX, bobY, rodPaint)
        canvas.drawCircle(bobX, bobY, 50f, bobPaint)

        // The colour is set after the rod is drawn, so it tints the text in this frame but the rod
        // only in the next one.
        if (tiltValue > 0) {
            rodPaint.color = Color.GREEN
        } else {
            rodPaint.color = Color.RED
        }
        canvas.drawText(MathHelper.round(tiltValue).toString(), centerX, centerY - 10f, rodPaint)
    }


    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        // The accelerometer x value is negated and scaled by 10; for example, x = -2 gives 20,
        // which prints in green.
        tiltValue = -event.values[0].toDouble() * 10
        Log.d("-----------", "onSensorChanged: $tiltValue")
        val angle = -event.values[0] / 5.0
        // Each event closes 10% of the gap to the target angle (-x/5 radians). With a target of
        // 0.4 starting from 0, the angle goes 0.04, then 0.076.
        bobAngle += 0.1 * (angle - bobAngle)
        invalidate()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
