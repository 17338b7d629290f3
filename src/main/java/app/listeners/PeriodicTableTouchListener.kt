package app.listeners

import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.galdanex.mobiletoolbox.smarttoolbox.activity.PeriodicTable

/**
 * Mode 0 drives dragging, pinch-zoom and rotation of the image with state kept on PeriodicTable.
 */
class PeriodicTableTouchListener(val mode: Int, val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val targetObj = target
        when(mode) {
            0 -> {
                val pt = targetObj as PeriodicTable
                val view = view as ImageView
                view.bringToFront()
                // Masking with 0xff drops the pointer index bits, so a second finger's down and up
                // match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                val action = event.action and 0xff

                when (action) {
                    MotionEvent.ACTION_POINTER_UP -> {
                        pt.pinchPoints = null
                        pt.touchMode = 0
                    }
                    MotionEvent.ACTION_OUTSIDE -> {
                        pt.released = true
                        pt.touchMode = 0
                        pt.pinchPoints = null
                    }
                    MotionEvent.ACTION_UP -> {
                        pt.released = true
                        pt.touchMode = 0
                        pt.pinchPoints = null
                        pt.releaseX = event.rawX
                        val releaseY = event.rawY
                        Log.d("action up-------------", pt.releaseX.toString() + " " + releaseY)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // The offset between the view and the finger is stored so that a move
                        // keeps the grab point under the finger.
                        pt.startX = view.x - event.rawX
                        pt.startY = view.y - event.rawY
                        pt.midPoint[event.x] = event.y
                        pt.released = false
                        pt.touchMode = pt.dragMode
                        pt.pinchPoints = null
                        Log.d("action down-----------", "" + event.rawX)
                    }
                    // Moves are ignored once released is true, which happens after a full release,
                    // until the next ACTION_DOWN.
                    MotionEvent.ACTION_MOVE -> if (!pt.released) {
                        if (pt.touchMode == pt.dragMode) {
                            view.animate().x(event.rawX + pt.startX).y(event.rawY + pt.startY)
                                .setDuration(0).start()
                        }
                        if (pt.touchMode == pt.zoomMode) {
                            if (event.pointerCount == 2) {
                                val newDist = PeriodicTable.getPinchDistance(event)
                                // Distances of 10 px or less are skipped so near-touching fingers
                                // do not collapse the scale.
                                if (newDist > 10f) {
                                    // The scale is relative to the distance at the last move or pointer-down and is
                                    // multiplied into the current scale. For example, 200 px
                                    // against a last 100 px doubles scaleX, and pinchDistance then keeps 200 px.
                                    val scale = newDist / pt.pinchDistance
                                    val scale1 = scale * view.scaleX
                                    pt.scaleFactor = scale1
                                    view.scaleX = scale1
                                    view.scaleY = pt.scaleFactor as Float
                                    pt.pinchDistance = newDist
                                }
                                if (pt.pinchPoints != null) {
                                    val x = event.getX(0) - event.getX(1)
                                    val y = event.getY(0) - event.getY(1)
                                    val angle = Math.toDegrees(
                                        Math.atan2(
                                            y.toDouble(),
                                            x.toDouble()
                                        )
                                    )
                                    pt.currentAngle = angle.toFloat()
                                    // Rotation adds the current finger angle minus the angle saved
                                    // at pointer-down or the last move, which lastAngle then keeps.
                                    view.rotation = view.rotation + (pt.currentAngle - pt.lastAngle)
                                    pt.lastAngle = pt.currentAngle
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        pt.pinchDistance = PeriodicTable.getPinchDistance(event)
                        // Only a wide enough start distance switches to pinch mode. Otherwise the
                        // drag state stays in place.
                        if (pt.pinchDistance > 10f) {
                            pt.lastMidPoint[
                                    (event.getX(0) + event.getX(1)) / 2
                            ] = (event.getY(0) + event.getY(1)) / 2
                            pt.touchMode = pt.zoomMode
                        }
                        pt.pinchPoints = FloatArray(4)
                        pt.pinchPoints!![0] = event.getX(0)
                        pt.pinchPoints!![1] = event.getX(1)
                        pt.pinchPoints!![2] = event.getY(0)
                        pt.pinchPoints!![3] = event.getY(1)
                        val x = event.getX(0) - event.getX(1)
                        val y = event.getY(0) - event.getY(1)
                        val angle = Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble()))
                        pt.lastAngle = angle.toFloat()
                    }
                }
                return true
            }
        }
        return false
    }
}
