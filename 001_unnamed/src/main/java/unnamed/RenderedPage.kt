/*
 * Describes one rendered page region and its optional bitmap. Equality and hashing use only the
 * page number and the four bound edges, so two entries for the same region match even when their
 * bitmap, thumbnail flag or cacheOrder differ.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.RectF
import java.util.Objects

class RenderedPage(
    val page: Int,
    val renderedBitmap: Bitmap?,
    val pageBounds: RectF,
    val isThumbnail: Boolean,
    var cacheOrder: Int
) {
    override fun equals(other: Any?): Boolean {
        if (other !is RenderedPage) {
            return false
        }
        return other.page == page && other.pageBounds.left == pageBounds.left && other.pageBounds.right == pageBounds.right && other.pageBounds.top == pageBounds.top && other.pageBounds.bottom == pageBounds.bottom
    }

    override fun hashCode(): Int {
        return Objects.hash(page, pageBounds.left, pageBounds.right, pageBounds.top, pageBounds.bottom)
    }
}
