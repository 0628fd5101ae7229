/*
 * Loads a Typeface for an AppDialog, logging each request first. A direct res takes priority over
 * attr. On the attribute path, a resource id of 0 counts as unset and gives null, and passing
 * neither reports a failure and returns null.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.AttrRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

fun AppDialog.resolveFont(@FontRes res: Int? = null, @AttrRes attr: Int? = null): Typeface? {
    AnalyticsLogger2.logResolve("font", attr, res)
    return when {
        res != null -> windowContext.loadFont(res)
        attr != null -> {
            val typedArray = windowContext.theme.obtainStyledAttributes(intArrayOf(attr))
            try {
                typedArray
                    .getResourceId(0, 0)
                    .takeIf { it != 0 }
                    ?.let { windowContext.loadFont(it) }
            } finally {
                // Recycled in finally so the TypedArray is released even if loading throws.
                typedArray.recycle()
            }
        }

        else -> {
            Logger10.fail("Required value was null.")
            null
        }
    }
}

/**
 * Any Throwable from getFont is printed and turned into null.
 */
private fun Context.loadFont(@FontRes res: Int): Typeface? {
    var dto: Typeface? = null
    try {
        dto = ResourcesCompat.getFont(this, res)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
    return dto
}
