/*
 * Shows a divider only when a visible RecyclerView has scrolled down more than twice the divider's
 * measured height, and rechecks on every scroll.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.attachDivider(view: View) {
    updateDividerVisibility(view)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateDividerVisibility(view)
        }
    })
}

fun RecyclerView.updateDividerVisibility(divider: View) {
    if (!isVisible) {
        divider.setGone()
    } else {
        // An unmeasured divider has height 0, so any offset above 0 shows it.
        divider.setVisibleOrGone(computeVerticalScrollOffset() > divider.measuredHeight * 2)
    }
}
