package unnamed

import android.graphics.Color

/**
 * Utility to safely parse colour strings, falling back to a default.
 */
object ColorParser {
    /**
     * Parses [colorText] as a colour. Returns [Color.BLUE] on any failure.
     */
    @JvmStatic
    fun parseColorOrBlue(colorText: String): Int {
        // Color.parseColor throws on malformed or unknown text; any exception maps to blue.
        return try {
            Color.parseColor(colorText)
        } catch (e: Exception) {
            Color.BLUE
        }
    }
}
