/*
 * Turns touch events on an ImageView into moving, scaling and rotating it, and keeps all gesture
 * state in fields of the PeriodicTable passed as target. ACTION_DOWN records the drag offset and
 * enters drag mode. A second pointer going down records the finger distance and angle and switches
 * to zoom mode, and ACTION_MOVE then applies whichever mode is active. Lifting a pointer or ending
 * the gesture resets touchMode to 0 and clears pinchPoints, and a full release also sets released.
 * Event order matters because each move compares against values the previous event left behind.
 */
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
                // Bringing the image to the front keeps it drawn above its siblings while it is
                // being moved.
                image.bringToFront()
                // Masking with 0xff removes the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match for any pointer.
                val action = event.action and 0xff

                when (action) {
                    MotionEvent.ACTION_POINTER_UP -> {
                        // Clearing pinchPoints stops rotation on later moves until another second
                        // pointer goes down.
                        table.pinchPoints = null
                        table.touchMode = 0
                    }
                    MotionEvent.ACTION_OUTSIDE -> {
                        table.released = true
                        table.touchMode = 0
                        table.pinchPoints = null
                    }
                    MotionEvent.ACTION_UP -> {
                        table.released = true
                        table.touchMode = 0
                        table.pinchPoints = null
                        // Only the release x position is kept on the table; the y value is just
                        // logged.
                        table.releaseX = event.rawX
                        val releaseY = event.rawY
                        Log.d("action up-------------", table.releaseX.toString() + " " + releaseY)
                    }
                    MotionEvent.ACTION_DOWN -> {
                        // The stored offset keeps the grab point under the finger. An image at x
                        // 100 touched at rawX 150 gives startX -50, so a move to rawX 200 places
                        // it at x 150.
                        table.startX = image.x - event.rawX
                        table.startY = image.y - event.rawY
                        table.midPoint[event.x] = event.y
                        table.released = false
                        table.touchMode = table.dragMode
                        table.pinchPoints = null
                        Log.d("action down-----------", "" + event.rawX)
                    }
                    // Moves are ignored once released is true, which happens after a full release,
                    // until the next ACTION_DOWN.
                    MotionEvent.ACTION_MOVE -> if (!table.released) {
                        if (table.touchMode == table.dragMode) {
                            image.animate().x(event.rawX + table.startX).y(event.rawY + table.startY)
                                .setDuration(0).start()
                        }
                        if (table.touchMode == table.zoomMode) {
                            // Zoom and rotation need exactly two pointers; with three or more
                            // fingers in zoom mode a move changes nothing.
                            if (event.pointerCount == 2) {
                                val newDist = PeriodicTable.getPinchDistance(event)
                                // Distances of 10 px or less are skipped, so fingers nearly
                                // touching never shrink the image toward zero.
                                if (newDist > 10f) {
                                    // The scale is relative to the distance at the last move or pointer-down and is
                                    // multiplied into the current scale. For example, 200 px
                                    // against a last 100 px doubles scaleX, and pinchDistance then keeps 200 px.
                                    val scale = newDist / table.pinchDistance
                                    val newScale = scale * image.scaleX
                                    table.scaleFactor = newScale
                                    image.scaleX = newScale
                                    // Both axes get the same factor, which preserves the aspect
                                    // ratio.
                                    image.scaleY = table.scaleFactor as Float
                                    table.pinchDistance = newDist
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
                                    table.currentAngle = angle.toFloat()
                                    // Rotation adds the current finger angle minus the angle saved
                                    // at pointer-down or the last move, which lastAngle then keeps.
                                    image.rotation = image.rotation + (table.currentAngle - table.lastAngle)
                                    table.lastAngle = table.currentAngle
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // The switch to zoom mode only happens when the two fingers are more than
                        // 10 px apart; otherwise the earlier touch mode stays.
                        table.pinchDistance = PeriodicTable.getPinchDistance(event)
                        if (table.pinchDistance > 10f) {
                            table.lastMidPoint[
                                    (event.getX(0) + event.getX(1)) / 2
                            ] = (event.getY(0) + event.getY(1)) / 2
                            table.touchMode = table.zoomMode
                        }
                        // A non-null pinchPoints is what enables rotation in ACTION_MOVE. It holds
                        // x0, x1, y0 and y1 of the first two pointers.
                        table.pinchPoints = FloatArray(4)
                        table.pinchPoints!![0] = event.getX(0)
                        table.pinchPoints!![1] = event.getX(1)
                        table.pinchPoints!![2] = event.getY(0)
                        table.pinchPoints!![3] = event.getY(1)
                        val x = event.getX(0) - event.getX(1)
                        val y = event.getY(0) - event.getY(1)
                        // The angle of the vector from pointer 1 to pointer 0, in degrees from
                        // -180 to 180, is the baseline that the first move's rotation is measured
                        // against.
                        val angle = Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble()))
                        table.lastAngle = angle.toFloat()
                    }
                }
                // Returning true consumes every event in mode 0, so the view keeps receiving the
                // rest of the gesture. Other modes return false and let the event pass on.
                return true
            }
        }
        return false
    }
}
