/*
 * Tints a Toolbar's image buttons and action-menu icons with one colour, or clears the tint when
 * the colour is null, and converts dp to pixels. Drawables are mutated before filtering so that
 * only this instance is changed. Menu icons are filtered in a task posted to each item view.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

object ToolbarIconTinter {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun applyFilterToMenuItem(v: View, i: Int, colorFilter: PorterDuffColorFilter?) {
        (v as ActionMenuItemView).compoundDrawables[i].mutate().colorFilter = colorFilter
    }

    fun tintToolbarIcons(toolbarIconsColor: Int?, toolbarView: Toolbar) {
        // MULTIPLY multiplies the icon's pixels by the colour, so a white icon takes on exactly
        // this colour. A null colour becomes a null filter, which removes any tint.
        val colorFilter = toolbarIconsColor?.let { PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY) }

        // Only direct children and the items inside an ActionMenuView are visited; deeper views
        // are not.
        for (i in 0 until toolbarView.childCount) {
            val toolbarChild = toolbarView.getChildAt(i)

            if (toolbarChild is ImageButton) {
                toolbarChild.drawable.mutate().colorFilter = colorFilter
            }

            if (toolbarChild is ActionMenuView) {
                for (j in 0 until toolbarChild.childCount) {
                    val innerChild = toolbarChild.getChildAt(j)
                    if (innerChild is ActionMenuItemView) {
                        for (drawablePosition in 0 until innerChild.compoundDrawables.size) {
                            if (innerChild.compoundDrawables[drawablePosition] != null) {
                                // Each posted task captures its own drawablePosition and filters
                                // only that slot; empty slots are skipped.
                                innerChild.post { applyFilterToMenuItem(innerChild, drawablePosition, colorFilter) }
                            }
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun tintToolbarIconsDelayed(toolbarView: Toolbar, toolbarIconsColor: Int?) {
        // Posts the tinting to the main thread 50 ms later.
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    tintToolbarIcons(toolbarIconsColor, toolbarView)
                },
                50
        )
    }

}
