package unnamed

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.view.drawToBitmap

/**
 * Dresses a drag view as the view being dragged.
 */
object CopyHelper {
    /**
     * A snapshot of the laid-out [source] becomes [target]'s background (the drag item sizes the
     * target like the source).
     */
    fun copyView(source: View, target: View) {
        target.background = BitmapDrawable(source.resources, source.drawToBitmap())
    }
}
