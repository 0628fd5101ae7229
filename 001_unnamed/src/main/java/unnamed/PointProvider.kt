/*
 * Abstract source of a single Point; subclasses decide how point is produced.
 */
package unnamed

import android.graphics.Point

abstract class PointProvider {

    abstract val point: Point
}
