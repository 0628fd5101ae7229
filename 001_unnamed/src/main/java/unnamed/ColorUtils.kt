/*
 * Formats colour ints as hex strings and parses hex strings back into colours. It also holds five
 * fixed five-colour chart palettes, a fallback colour and a helper that replaces a colour's alpha.
 */
package unnamed

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Nullable

@ColorInt
fun Int.toHexString(
        includeAlpha: Boolean = false
): String {
    val colorWithoutAlpha = this
    // Zero short-circuits to an all-zero string of the chosen width.
    return if (colorWithoutAlpha == 0) {
        if (includeAlpha)
            "00000000"
        else
            "000000"
    } else if (includeAlpha) {
        // Lowercase, padded with zeros to eight digits: 0x00123456 becomes
        // "00123456".
        val s = Integer.toHexString(colorWithoutAlpha)
        s.padStart(8, '0')
    } else {
        // Without alpha only the low 24 bits are kept and printed in uppercase, so 0x80FF0000
        // becomes "FF0000", while the alpha branch above prints lowercase.
        String.format("%06X", 0xFFFFFF and colorWithoutAlpha)
    }
}

@Nullable
@ColorInt
fun String.parseColorOrNull(): Int? {
    return try {
        // The receiver is expected without a leading '#'. Any parse exception, as for "zz", yields
        // null instead of propagating.
        Color.parseColor("#$this")
    } catch (ignored: Exception) {
        null
    }
}

/** Colour palettes for charts, and a colour's alpha. */
object ColorUtils {

    @JvmField
    val PRIMARY_PALETTE = intArrayOf(
        Color.rgb(192, 255, 140), Color.rgb(255, 247, 140), Color.rgb(255, 208, 140),
        Color.rgb(140, 234, 255), Color.rgb(255, 140, 157)
    )

    @JvmField
    val SECONDARY_PALETTE = intArrayOf(
        Color.rgb(217, 80, 138), Color.rgb(254, 149, 7), Color.rgb(254, 247, 120),
        Color.rgb(106, 167, 134), Color.rgb(53, 194, 209)
    )

    @JvmField
    val TERTIARY_PALETTE = intArrayOf(
        Color.rgb(193, 37, 82), Color.rgb(255, 102, 0), Color.rgb(245, 199, 0),
        Color.rgb(106, 150, 31), Color.rgb(179, 100, 53)
    )

    @JvmField
    val QUATERNARY_PALETTE = intArrayOf(
        Color.rgb(207, 248, 246), Color.rgb(148, 212, 212), Color.rgb(136, 180, 187),
        Color.rgb(118, 174, 175), Color.rgb(42, 109, 130)
    )

    @JvmField
    val QUINARY_PALETTE = intArrayOf(
        Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
        Color.rgb(191, 134, 134), Color.rgb(179, 48, 80)
    )

    /** The colour used once the palettes run out. */
    @JvmStatic
    fun getFallbackColor(): Int = Color.rgb(51, 181, 229)

    /** color with its alpha (0-255) replaced. */
    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = (color and 0xffffff) or ((alpha and 0xff) shl 24)
}
