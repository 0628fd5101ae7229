/*
 * Point source that returns the same wrapped Point instance every time.
 */
package unnamed

import android.graphics.Point

class PointPosition(private val position: Point) : PointProvider() {
    override val point get() = position
}
