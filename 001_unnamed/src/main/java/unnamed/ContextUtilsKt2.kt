/*
 * Helpers on Context that read a resource value as a float and resolve a theme color attribute,
 * with an optional fallback color.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes

fun Context.readDimension(@DimenRes dimen: Int): Float {
    val value = TypedValue()
    resources.getValue(dimen, value, true)
    return value.float
}

fun Context.getThemeColor(
    @AttrRes attr: Int,
    fallback: (() -> Int)? = null
): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    try {
        val attrValue =
            typedArray.getColor(0, Color.TRANSPARENT)
        // A color that really is transparent can't be told apart from an unset attribute, so it
        // also triggers the fallback.
        return if (fallback != null && attrValue == Color.TRANSPARENT) fallback() else attrValue
    } finally {
        // Recycling in finally returns the TypedArray even when getColor throws.
        typedArray.recycle()
    }
}
