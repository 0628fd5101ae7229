/*
 * A caller starts a drag with activate, giving a DragListener and a start center point, and stops
 * it with deactivate; onDragStart returns false by default.
 */
package unnamed

import android.graphics.Point

interface DragController {

    interface DragListener {
        fun onDragStart(x: Float, y: Float): Boolean {
            return false
        }

        fun onDragMove(x: Float, y: Float)

        fun onDragEnd(x: Float, y: Float)

        fun onDragFinish(x: Float, y: Float)

        fun onDragCancel()
    }


    fun activate(dragListener: DragListener, dragStartCenterPosition: Point)
    fun deactivate()
}
