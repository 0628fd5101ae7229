/*
 * Extensions on packed ARGB color ints: a darkness test based on weighted luminance, and an alpha
 * replacement.
 */
package unnamed

import android.graphics.Color

fun Int.isDark(threshold: Double = 0.5): Boolean {
    if (this == Color.TRANSPARENT) return false
    val red = Color.red(this) * 0.299
    val green = Color.green(this) * 0.587
    val blue = Color.blue(this) * 0.114
    // The value is inverted, so black gives 1 and white 0; pure red gives 1 - 0.299 = 0.701, which
    // counts as dark.
    val luminance = 1 - (red + green + blue) / 255
    return luminance >= threshold
}

fun Int.withAlpha(alpha: Float): Int {
    val newAlpha = (255.0f * alpha).toInt()
    return Color.argb(newAlpha, Color.red(this), Color.green(this), Color.blue(this))
}
