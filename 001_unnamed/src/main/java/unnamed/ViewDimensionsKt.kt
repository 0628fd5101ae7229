/*
 * Reads a view's margins and paddings into ViewDimensions in left, top, right, bottom order. The
 * get-prefixed functions only delegate to the other two.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun View.getMarginDimensions() = marginDimensions()

fun View.getPaddingDimensions() = paddingDimensions()

fun View.marginDimensions(): ViewDimensions {
    val params = layoutParams
    return if (params is ViewGroup.MarginLayoutParams) {
        ViewDimensions(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            params.bottomMargin,
        )
    } else {
        // A view whose layoutParams are null, or are not MarginLayoutParams, reports zero margins.
        ViewDimensions.ZERO
    }
}

fun View.paddingDimensions() = ViewDimensions(
    paddingLeft,
    paddingTop,
    paddingRight,
    paddingBottom,
)
