package unnamed

import android.content.Context

object DialogThemeUtils {
    /**
     * The argument passed is true for a light theme.
     */
    fun resolveDialogStyle(context: Context, dialogBehavior: DialogStyle) =
        dialogBehavior.getBackgroundColor(!context.isDarkTheme)

    val Context.isDarkTheme: Boolean
        get() = with(ThemeColors) {
            // The theme counts as dark when the primary text color is light.
            resolveThemeColor(this@isDarkTheme, attrRes = android.R.attr.textColorPrimary).isLightColor()
        }
}
