/*
 * Builds drawables and text color lists from one given color: solid circles, tinted resources, a
 * ripple that shows the circle when selected, and text colors for each enabled and selected state.
 * createRippleDrawable reuses createCircleDrawable.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

object ContextDrawables {
    fun createCircleDrawable(color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // A gradient of two equal colors paints a solid fill.
            colors = intArrayOf(color, color)
        }
    }

    fun createTintedDrawable(context: Context, @DrawableRes shapeRes: Int, color: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, shapeRes)!!
        // SRC_IN recolors the drawable's visible pixels, but the filter alone does not carry the
        // color's transparency, so the alpha is applied separately.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawable.alpha = Color.alpha(color)
        return drawable
    }

    fun createRippleDrawable(selectedColor: Int): Drawable {
        val circle = createCircleDrawable(selectedColor)
        val colorStateList = ColorStateList.valueOf(selectedColor)
        val states = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), circle)
        }

        // The circle is the ripple's mask and bounds it, while the content shows the circle only
        // in the selected state.
        return RippleDrawable(colorStateList, states, circle)
    }

    fun createTextColorStateList(context: Context, selectedColor: Int, overColoredBackground: Boolean = true): ColorStateList {
        // The first matching state wins, so the disabled set comes first and the enabled sets
        // split on selection.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected))
        val colors = intArrayOf(
            context.getThemeColor(android.R.attr.textColorPrimaryDisableOnly),
            context.getThemeColor(android.R.attr.textColorPrimary),
            // On a colored background the selected text is white or black depending on the background
            if (overColoredBackground) (if (selectedColor.isDark()) Color.WHITE else Color.BLACK) else selectedColor)
        return ColorStateList(states, colors)
    }
}
