/*
 * Builds click callbacks for toolbar adapter rows, plus an action-mode callback that lifts the
 * toolbar's elevation.
 */
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.Toolbar

// Without a valid adapter position the click is delivered directly to the callback.
fun AbstractToolbarAdapter<*, *, *>.createClickAction(
    viewHolder: BindingListAdapter.BindingViewHolder,
    onClick: (View) -> Unit
): () -> Unit {
    return {
        // The position is read when the click happens, not when the callback is built, so it stays
        // correct after rows move.
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition < 0) {
            onClick(viewHolder.binding.root)
        } else {
            flipOrClick(adapterPosition) {
                onClick(viewHolder.binding.root)
            }
        }
    }
}

fun AbstractToolbarAdapter<*, *, *>.createLongClickAction(
    viewHolder: BindingListAdapter.BindingViewHolder
): () -> Boolean {
    // Without a valid position the long click is not consumed; otherwise the item is flipped and
    // true marks the long click as handled.
    return {
        val adapterPosition = viewHolder.bindingAdapterPosition
        if (adapterPosition < 0) {
            false
        } else {
            flipItem(adapterPosition)
            true
        }
    }
}

/**
 * The original elevation is saved when this callback is created, not when the action mode starts.
 * The toolbar is raised to dp (4 by default) converted to pixels, and the saved value is restored
 * when the mode ends.
 */
fun elevateActionModeToolbar(toolbar: Toolbar, dp: Int = 4): ActionModeCallback {
    return object : ActionModeCallback {
        private val elevation = toolbar.elevation
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu) {
            toolbar.elevation = toolbar.context.dpToPx(dp).toFloat()
        }

        override fun onDestroyActionMode(actionMode: ActionMode) {
            toolbar.elevation = elevation
        }
    }
}
