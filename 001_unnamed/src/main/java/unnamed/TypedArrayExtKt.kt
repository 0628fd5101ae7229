/*
 * Attribute readers that fall back to a lambda that runs only when needed. A colour of 0, which is
 * also fully transparent black, counts as missing. Fonts fall back when the resource is absent or
 * fails to load.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

inline fun TypedArray.getColorOrDefault(attr: Int, fallback: () -> Int): Int {
    val color = getColor(attr, 0)
    return if (color == 0) fallback() else color
}

inline fun TypedArray.getFontOrDefault(
    context: Context,
    attr: Int,
    fallback: () -> Typeface
): Typeface {
    val fontId = getResourceId(attr, 0)
    return if (fontId == 0) {
        fallback()
    } else {
        ResourcesCompat.getFont(context, fontId) ?: fallback()
    }
}
