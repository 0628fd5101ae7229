package unnamed

import android.app.Activity
import android.view.WindowManager

internal object StatusBarColorHelper {

    fun blendWithAlpha(color: Int, alpha: Int): Int {
        // Alpha 0 returns the color untouched, including its own alpha byte; every other path
        // yields an opaque color.
        if (alpha == 0) return color

        // Each channel is scaled toward black: alpha 128 gives factor about 0.498, so red 128
        // becomes 64; alpha 255 gives black.
        val factor: Float = 1.0f - (alpha / 255.0f)
        val r = (((color shr 16) and 0xFF) * factor + 0.5).toInt()
        val g = (((color shr 8) and 0xFF) * factor + 0.5).toInt()
        val b = ((color and 0xFF) * factor + 0.5).toInt()

        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    /**
     * Sets the status bar and navigation bar color, darkened by [statusBarAlpha].
     */
    fun applyStatusBarColor(activity: Activity, color: Int, statusBarAlpha: Int) {

        // Set the flag to draw system bars
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Clear the translucent status bar flag to allow color changes
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Blend the color with the status bar alpha
        val blended: Int = blendWithAlpha(color, statusBarAlpha)

        // Set the status bar and navigation bar color
        activity.window.statusBarColor = blended
        activity.window.navigationBarColor = blended
    }
}
