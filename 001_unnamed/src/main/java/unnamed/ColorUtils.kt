package unnamed

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Nullable

@ColorInt
fun Int.toHexString(
        includeAlpha: Boolean = false
): String {
    val colorWithoutAlpha = this
    // Zero gives six or eight zero digits.
    return if (colorWithoutAlpha == 0) {
        if (includeAlpha)
            "00000000"
        else
            "000000"
    } else if (includeAlpha) {
        // Lowercase with no padding, so a six-digit result gets "00" in front: 0x00123456 becomes
        // "00123456".
        val s = Integer.toHexString(colorWithoutAlpha)
        if (s.length.rem(6) == 0) "00$s"
        else s
    } else {
        // Keeps the low 24 bits, uppercase: 0xFF00FF00 becomes "00FF00".
        String.format("%06X", 0xFFFFFF and colorWithoutAlpha)
    }
}

@Nullable
@ColorInt
fun String.parseColorOrNull(): Int? {
    return try {
        // Expects RRGGBB or AARRGGBB without '#'. A bad input gives null.
        Color.parseColor("#$this")
    } catch (ignored: Exception) {
        null
    }
}
