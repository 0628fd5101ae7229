/*
 * Parses a color string, logging and returning null on IllegalArgumentException.
 */
package unnamed

import android.graphics.Color

fun String.parseColorOrNull(): Int? = try {
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    Logger3.log(LogTag.general(), "Invalid color string $this, ${e.message}")
    null
}
