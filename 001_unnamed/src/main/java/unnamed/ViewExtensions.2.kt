/*
 * Small View helpers for visibility, inflation, layout and padding; the visibility setters assign
 * a new value only when it differs from the current one.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun View.setInvisible() {
    if (visibility == View.INVISIBLE) return
    visibility = View.INVISIBLE
}

fun View.setGone() {
    if (visibility == View.GONE) return
    visibility = View.GONE
}

/**
 * Passes the parent so its layout params apply, without attaching the view to it.
 */
fun ViewGroup.inflate2(@LayoutRes res: Int): View = LayoutInflater.from(context).inflate(res, this, false)

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * The offsets are width and height, not edges: top 10 and left 5 on a 100×40 view give layout(5,
 * 10, 105, 50).
 */
fun View.layoutView(top: Int, left: Int = 0, rightOffset: Int = measuredWidth, bottomOffset: Int = measuredHeight) {
    layout(left, top, left + rightOffset, top + bottomOffset)
}

fun View.setVisible() {
    if (visibility == View.VISIBLE) return
    visibility = View.VISIBLE
}

fun View.setVisibleOrInvisible(show: Boolean) {
    if (show) {
        setVisible()
    } else {
        setInvisible()
    }
}

fun View.setVisibleOrGone(show: Boolean) {
    if (show) {
        setVisible()
    } else {
        setGone()
    }
}

/**
 * Any side that is not given keeps its current padding.
 */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) {
    setPadding(left, top, right, bottom)
}
