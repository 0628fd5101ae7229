/*
 * Context helpers for theme attribute lookup and screen-shape checks; the nullable-receiver ones
 * return false for a null context.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.tormetia.leader.R

fun Context.resolveThemeAttribute(@AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    val theme = theme

    // With resolveRefs true, references are followed to a final value; -1 marks an attribute
    // missing from the theme.
    return if (theme.resolveAttribute(attrId, typedValue, true)) {
        typedValue.resourceId
    } else {
        -1
    }
}

fun Context?.isPortrait(): Boolean {
    return this?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
}

fun Context?.isTablet(): Boolean {
    return this?.resources?.getBoolean(R.bool.isTablet) ?: false
}
