package unnamed

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

fun Context.getCompatColor(@ColorRes colorResId: Int) = ContextCompat.getColor(this, colorResId)

/**
 * Extension function for `Toolbar` that applies a common Toolbar style configuration
 * together with the status bar color of the given Activity.
 *
 * @param activity The Activity the Toolbar belongs to.
 * @param elevation The desired elevation (in dp) for the Toolbar. Defaults to 4dp if not provided.
 */
fun Toolbar.setupToolbar(
    activity: Activity,
    elevation: Int? = 4,
) = applyToolbarStyle(
    activity = activity,
    toolbar = this,
    elevation = elevation
)

/**
 * requireActivity throws if the fragment is not attached, so call this only after attachment.
 */
fun Toolbar.setupToolbar(
    fragment: Fragment,
    elevation: Int? = 4,
) = applyToolbarStyle(
    activity = fragment.requireActivity(),
    toolbar = this,
    elevation = elevation
)

/**
 * Extension function for `Toolbar` that sets the color of the overflow icon.
 * The overflow icon, if present, is wrapped with DrawableCompat, mutated, tinted
 * and assigned back to the Toolbar. Any exception thrown meanwhile is ignored.
 *
 * @param colorResId The resource id of the color to be set for the overflow icon.
 */
fun Toolbar.setOverflowIconColor(@ColorRes colorResId: Int) {
    // Any failure, such as an unknown color id, is swallowed. The icon is assigned only as the
    // last step, so a failure leaves the old icon in place.
    try {
        overflowIcon?.let { icon ->
            // Wrap the icon with DrawableCompat
            val wrappedDrawable = DrawableCompat.wrap(icon)
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // views that share the same icon.
            DrawableCompat.setTint(
                wrappedDrawable.mutate(),
                ContextCompat.getColor(context, colorResId)
            )
            // Assigned back because wrap may return a different drawable from the one the toolbar
            // holds.
            overflowIcon = wrappedDrawable
        }
    } catch (e: Exception) {
        // Ignored
    }
}

/**
 * Extension function for `Activity` that sets the color of the status bar.
 * This function is a simple wrapper around the `WindowInsetsHelper.setStatusBarColor` function,
 * allowing for the status bar color to be set directly from an Activity instance.
 *
 * @param colorResId The resource id of the color to be set for the status bar. Defaults to `ColorResources.statusBarColor`.
 */
fun Activity.setStatusBarColor(@ColorRes colorResId: Int = ColorResources.statusBarColor) {
    WindowInsetsHelper2.setStatusBarColor(this, colorResId)
}

/**
 * Applies a common Toolbar style configuration. This function is called by `setupToolbar`
 * to perform the actual styling. It allows for customization of elevation, background color,
 * title text color, and overflow icon color.
 *
 * @param activity The Activity whose status bar gets the background color.
 * @param toolbar The Toolbar to be styled.
 * @param elevation The desired elevation (in dp) for the Toolbar. Defaults to 4dp if not provided.
 * @param backgroundColorResId The resource id for the Toolbar's background color.
 * @param titleTextColorResId The resource id for the Toolbar's title text color.
 * @param overflowBtnResId The resource id for the color of the overflow (three-dot) menu icon.
 */
fun applyToolbarStyle(
    activity: Activity,
    toolbar: Toolbar,
    elevation: Int? = 4,
    @ColorRes backgroundColorResId: Int = ColorResources.statusBarColor,
    @ColorRes titleTextColorResId: Int = ColorResources.textColor,
    @ColorRes overflowBtnResId: Int = ColorResources.textColor,
) {
    // The status bar takes the toolbar's background color, so the two match by default.
    activity.setStatusBarColor(backgroundColorResId)

    // A null elevation leaves the toolbar's current elevation unchanged.
    elevation?.let {
        // Example: 4dp at density 2.75 gives 11.0, so 11px.
        toolbar.elevation = toolbar.context.dpToPx(it).toFloat()
    }
    toolbar.setBackgroundColor(toolbar.context.getCompatColor(backgroundColorResId))
    toolbar.setTitleTextColor(toolbar.context.getCompatColor(titleTextColorResId))
    toolbar.setOverflowIconColor(overflowBtnResId)
}
