/*
 * Works out the device's natural orientation and the display size in that orientation; the size is
 * computed once and cached for the whole process.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.Surface
import android.view.WindowManager

object DisplayUtils {
    /**
     * display size in the device's natural orientation, cached after the first lookup
     */
    private var cachedSize: Point? = null

    /**
     * return the device's natural orientation
     *
     * @param context
     * @return [Configuration.ORIENTATION_LANDSCAPE] or [Configuration.ORIENTATION_PORTRAIT]
     */
    fun getOrientation(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val config = context.resources.configuration
        val rotation = windowManager.defaultDisplay.rotation

        // if the device's natural orientation is landscape:
        return if ((rotation == Surface.ROTATION_0
                    || rotation == Surface.ROTATION_180)
            && config.orientation == Configuration.ORIENTATION_LANDSCAPE ||

            ((rotation == Surface.ROTATION_90
                    || rotation == Surface.ROTATION_270)
                    && config.orientation == Configuration.ORIENTATION_PORTRAIT)
        ) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
    }

    fun getDisplaySize(context: Context): Point {
        // Once a size is cached, later calls return the same Point whatever the context or the
        // current rotation.
        if (cachedSize != null) return cachedSize!!

        val orientation = getOrientation(context)
        val displayMetrics = context.resources.displayMetrics
        // Metrics follow the current orientation, so they are swapped when it differs from the
        // natural one: a natural-portrait phone held in landscape that reports 2400x1080 gives
        // Point(1080, 2400).
        val displaySize = if (context.resources.configuration.orientation == orientation) {
            Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
        } else {
            Point(displayMetrics.heightPixels, displayMetrics.widthPixels)
        }
        cachedSize = displaySize
        return displaySize
    }
}
