/*
 * Declares the settings a calendar view exposes: day range and count, grid rows and columns,
 * padding, spacing, scale, alpha, typeface, background, highlight and selection state.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable

interface CalendarView {
    var maxDays: Int
    var columns: Int
    var typeface: Typeface?

    fun setHighlighted(highlight: Boolean)

    fun getFirstDay(): Int

    fun getLastDay(): Int

    fun getDayCount(): Int

    fun getMinDays(): Int

    fun getPadding(): Int

    fun getSpacing(): Float

    fun getScale(): Float

    fun getAlpha(): Float

    fun getSelectionCount(): Int

    fun getSelectionMode(): SelectionMode?

    fun isSelectable(): Boolean

    fun isEnabled(): Boolean

    fun getBackground(): Drawable?

    fun getRows(): Int

    fun getWeekStart(): Int

    /**
     * The three ways of selecting days: FREE_RANGE, SINGLE or FIXED_RANGE.
     */
    enum class SelectionMode {
        FREE_RANGE,
        SINGLE,
        FIXED_RANGE
    }
}
