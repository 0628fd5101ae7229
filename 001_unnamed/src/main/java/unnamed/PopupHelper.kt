/*
 * View helpers for visibility and file context menu placement.
 */
package unnamed

import android.view.View

/**
 * With three items: 3 * 60 + 20 = 200.
 */
fun calculateYOffset(itemsCount: Int): Float = itemsCount * 60f + 20f

fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun FileContextMenu.showAt(view: View, itemsCount: Int, xOffsetDp: Float = 0f) {
    show(view, xOffsetDp, calculateYOffset(itemsCount))
}
