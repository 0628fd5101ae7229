/*
 * Drives the contextual action mode for a selectable list. It inflates and tints the editable list
 * menu, forwards the create, prepare and destroy callbacks to the supplied delegate, and passes
 * every menu click to the adapter. Destroying the mode switches the adapter out of selection mode.
 * The toolbar extension below builds the callback, starts the mode and keeps the mode reference on
 * the callback.
 */
package unnamed

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.tormetia.leader.R

class SelectionActionModeCallback3<T>(
    private val context: Context,
    private val adapter: SelectableListAdapter<T>,
    private val actionModeCallback: ActionModeCallback,
) : ActionMode.Callback {

    var actionMode: ActionMode? = null

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // No ids are handled here; the adapter's result decides whether the click counts as
        // consumed.
        return when (item.itemId) {
            else -> adapter.handleMenuItem(item.itemId)
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.editable_list_menu, menu)
        menu.tintMenuItems(context, R.color.edit_labels_toolbar_action_icon, R.id.id_done)
        actionModeCallback.onCreateActionMode(mode, menu)
        // Returning true lets the action mode start.
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        actionModeCallback.onDestroyActionMode(mode)
        // Runs after the delegate is notified, so the delegate still sees the selection state.
        adapter.setSelectionMode(false)
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionModeCallback.onPrepareActionMode(mode, menu)
        // Always true regardless of the delegate, so the menu is treated as updated.
        return true
    }
}

/**
 * Starts the list's selection action mode on this toolbar; the returned callback holds the mode.
 */
fun <T> Toolbar.startSelectionActionMode(
    adapter: SelectableListAdapter<T>,
    actionModeCallback: ActionModeCallback
): SelectionActionModeCallback3<T> {
    val callback = SelectionActionModeCallback3(context, adapter, actionModeCallback)
    // Stored so callers can finish the mode later; it can be null when the view does not start
    // one.
    callback.actionMode = startActionMode(callback)
    return callback
}
