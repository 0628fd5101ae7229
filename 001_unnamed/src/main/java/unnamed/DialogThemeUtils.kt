/*
 * Picks a dialog background color for the current theme. A context counts as dark when MDUtil
 * reports its primary text color as not dark.
 */
package unnamed

import android.content.Context
import com.afollestad.materialdialogs.utils.MDUtil

object DialogThemeUtils {
    internal fun resolveDialogStyle(context: Context, dialogBehavior: DialogStyle) =
        dialogBehavior.getBackgroundColor(context.isDarkTheme)

    val Context.isDarkTheme: Boolean
        get() = with(MDUtil) {
            // Light primary text implies a dark background, so the check negates isColorDark.
            resolveColor(this@isDarkTheme, attr = android.R.attr.textColorPrimary).isColorDark().not()
        }
}
