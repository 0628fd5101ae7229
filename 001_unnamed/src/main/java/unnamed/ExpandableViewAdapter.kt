/*
 * Extension helpers that keep a column adapter's single expanded row in selectedPosition, where -1
 * means none, and apply it to ExpandableLayout views found by expandableLayoutId.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.calls.board.expandable.ExpandableLayout
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Expands only the item at selectedPosition and collapses any other. A view without the layout is
 * skipped.
 */
fun BoardColumnDelegate.toggleExpanded(containerView: View, position: Int) {
    val expandable = containerView.findViewById<ExpandableLayout?>(expandableLayoutId)
    if (selectedPosition == position) {
        expandable?.expand()
    } else {
        expandable?.collapse()
    }
}

fun BoardColumnDelegate.clearExpanded() {
    val latestExpanded = selectedPosition
    // Reset before notifying, so any rebinding of that row sees no selection.
    selectedPosition = -1
    ErrorLogger.logVerbose(
        "ExpandableViewAdapter",
        "clearExpanded: $name $latestExpanded"
    )
    if (latestExpanded != -1) {
        // Only adapters are refreshed, and only for an in-range index: with a previous position of
        // 5 and an itemCount of 3, the selection is cleared but nothing is notified.
        if (this is RecyclerView.Adapter<*> && latestExpanded >= 0 && latestExpanded < this.itemCount) {
            val name = this.name
            ErrorLogger.logVerbose(
                "ExpandableViewAdapter",
                "clearExpanded: $name :: $latestExpanded:: ${this.itemCount}"
            )
            this.notifyItemChanged(latestExpanded)
        }
    }
}

fun BoardColumnDelegate.isExpanded(): Boolean {
    return selectedPosition != -1
}

fun BoardColumnDelegate.setExpandListener(containerView: View, onListener: (ExpandableLayout, Boolean) -> Unit) {
    val expandable = containerView.findViewById<ExpandableLayout?>(expandableLayoutId)
    // If the view has no such layout, no listener is attached.
    expandable?.setListener(onListener)
}
