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
        when(mode) {
            0 -> {
                val table = target as PeriodicTable
                val image = view as ImageView
                image.bringToFront()
                // Masking with 0xff drops the pointer index bits, so a second finger's down and up
                // match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                val action = event.action and 0xff

                when (action) {
                    MotionEvent.ACTION_POINTER_UP -> {
                        table.pinchPoints = null
                        table.pointerCount = 0
                    }
                    MotionEvent.ACTION_OUTSIDE -> {
                        table.scaling = true
                        table.pointerCount = 0
                        table.pinchPoints = null
                    }
                    MotionEvent.ACTION_UP -> {
                        table.scaling = true
                        table.pointerCount = 0
                        table.pinchPoints = null
                        table.touchSlop = event.rawX
                        val touchSlopY = event.rawY
                        Log.d("action up-------------", table.touchSlop.toString() + " " + touchSlopY)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // The offset between the view and the finger is stored so that a move
                        // keeps the grab point under the finger.
                        table.startX = image.x - event.rawX
                        table.startY = image.y - event.rawY
                        table.midPoint[event.x] = event.y
                        table.scaling = false
                        table.pointerCount = table.firstPointerIndex
                        table.pinchPoints = null
                        Log.d("action down-----------", "" + event.rawX)
                    }
                    // Moves are ignored once scaling is true, which happens after a full release,
                    // until the next ACTION_DOWN.
                    MotionEvent.ACTION_MOVE -> if (!table.scaling) {
                        if (table.pointerCount == table.firstPointerIndex) {
                            image.animate().x(event.rawX + table.startX).y(event.rawY + table.startY)
                                .setDuration(0).start()
                        }
                        if (table.pointerCount == table.secondPointerIndex) {
                            if (event.pointerCount == 2) {
                                val newDist = PeriodicTable.getPinchDistance(event)
                                // Distances of 10 px or less are skipped so near-touching fingers
                                // do not collapse the scale.
                                if (newDist > 10f) {
                                    // The scale is relative to the distance at the last move or pointer-down and is
                                    // multiplied into the current scale. For example, 200 px
                                    // against a last 100 px doubles scaleX, and zoom then keeps 200 px.
                                    val scale = newDist / table.zoom
                                    val newScale = scale * image.scaleX
                                    table.scaleFactor = newScale
                                    image.scaleX = newScale
                                    image.scaleY = table.scaleFactor as Float
                                    table.zoom = newDist
                                }
                                if (table.pinchPoints != null) {
                                    val x = event.getX(0) - event.getX(1)
                                    val y = event.getY(0) - event.getY(1)
                                    val angle = Math.toDegrees(
                                        Math.atan2(
                                            y.toDouble(),
                                            x.toDouble()
                                        )
                                    )
                                    table.lastY = angle.toFloat()
                                    // Rotation adds the current finger angle minus the angle saved
                                    // at pointer-down or the last move, which lastX then keeps.
                                    image.rotation = image.rotation + (table.lastY - table.lastX)
                                    table.lastX = table.lastY
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        table.zoom = PeriodicTable.getPinchDistance(event)
                        // Only a wide enough start distance switches to pinch mode. Otherwise the
                        // drag state stays in place.
                        if (table.zoom > 10f) {
                            table.lastMidPoint[
                                    (event.getX(0) + event.getX(1)) / 2
                            ] = (event.getY(0) + event.getY(1)) / 2
                            table.pointerCount = table.secondPointerIndex
                        }
                        table.pinchPoints = FloatArray(4)
                        table.pinchPoints!![0] = event.getX(0)
                        table.pinchPoints!![1] = event.getX(1)
                        table.pinchPoints!![2] = event.getY(0)
                        table.pinchPoints!![3] = event.getY(1)
                        val x = event.getX(0) - event.getX(1)
                        val y = event.getY(0) - event.getY(1)
                        val angle = Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble()))
                        table.lastX = angle.toFloat()
                    }
                }
                return true
            }
        }
        return false
    }
}
