/*
 * Helpers for setting a colour's alpha and checking the Android API level.
 */
package unnamed

import android.graphics.Color
import android.os.Build

object SdkUtils {

    /**
     * ratio is the transparency: alpha is 255 minus ratio times 255, truncated. So 0 gives 255,
     * 0.5 gives 127 and 1 gives 0.
     */
    fun colorWithAlpha(to: Int, ratio: Float): Int {
        val r = Color.red(to)
        val g = Color.green(to)
        val b = Color.blue(to)
        return Color.argb((255.0f - ratio * 255.0f).toInt(), r, g, b)
    }

    fun isSdkAtMost(maximumSdk: Int): Boolean {
        return Build.VERSION.SDK_INT <= maximumSdk
    }

    fun isSdkAtLeast(minimumSdk: Int): Boolean {
        return Build.VERSION.SDK_INT >= minimumSdk
    }
}
