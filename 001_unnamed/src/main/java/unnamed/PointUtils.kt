/*
 * Builds a default point at half the display width and y = 100, and converts a Point to a PointF.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.graphics.PointF

object PointUtils {

    fun getDefaultPosition(context: Context): Point {
        val width = (DisplayUtils.getDisplaySize(context).x / 2)
        val height = 100
        return Point(width, height)
    }

    fun Point.toPointF(): PointF = PointF(x.toFloat(), y.toFloat())
}
