/*
 * Runs the contextual action bar for multi-selection in a SelectableDragItemAdapter list.
 * onCreateActionMode inflates the menu. Each onPrepareActionMode then sets item visibility and
 * titles from the adapter's current options and selection. Select-all clicks are handled here, and
 * every other item goes to the adapter. The ids used with plain findItem must exist in
 * main_selection_menu. When the mode ends, selections are cleared and the adapter is detached from
 * the mode.
 */
package unnamed

import ai.sync.calls.board.view.SearchToolbarView
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import com.woxthebox.draglistview.SelectableDragItemAdapter

class SelectionActionModeCallback<T : Any, VH : SelectableDragItemAdapter.SelectableViewHolder>(
        private val toolbar: SearchToolbarView,
        private val adapter: SelectableDragItemAdapter<T, VH>,
        private val recyclerView: RecyclerView
        ) : ActionMode.Callback {

    val context: Context get() = toolbar.context

    /**
     * Both flags are checked first, so an adapter that allows delete and archive gives BOTH, not
     * ARCHIVE.
     */
    val options: ActionOption2
        get() = when {
            adapter.hasDeleteOption() && adapter.hasArchiveOption() -> ActionOption2.BOTH
            adapter.hasArchiveOption() -> ActionOption2.ARCHIVE
            adapter.hasDeleteOption() -> ActionOption2.DELETE
            else -> ActionOption2.NONE
        }

    /**
     * When every item is selected, this returns UNSELECT_ALL, so the menu offers the opposite of
     * the current state.
     */
    val selectAllState: SelectAllState
        get() = if (adapter.isAllSelected) SelectAllState.UNSELECT_ALL else SelectAllState.SELECT_ALL

    fun updateSelectAllTitle(menu: Menu) {
        val selectAllItem = menu.findItem(R.id.id_select_all)
        val titleId = when (selectAllState) {
            SelectAllState.SELECT_ALL -> R.string.action_select_all
            SelectAllState.UNSELECT_ALL -> R.string.action_unselect
            SelectAllState.NONE -> R.string.action_unselect
        }
        selectAllItem.setTitle(titleId)
    }

    /**
     * actionMode is nulled before onActionModeChanged so the adapter sees the mode as ended. The
     * animation reset is posted to run later on the UI thread.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        adapter.clearSelections()
        adapter.actionMode = null
        adapter.onActionModeChanged()
        recyclerView.post { adapter.resetAnimationIndex() }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // FeatureFlags sets defaultRole to LEADER, so callsModeEnabled is false and this tint is
        // skipped.
        if(FeatureFlags.callsModeEnabled) {
            OverflowMenuTinter.applyOverflowIconTint(recyclerView.context)
        }
        menu.apply {
            findItem(R.id.id_select_all).isVisible =
                    !(selectAllState == SelectAllState.NONE)

            // Safe call because this item may be absent from the menu, unlike the others looked up
            // here.
            findItem(R.id.id_do_not_show_in_app)?.setTitle(getDontShowInAppMessage(recyclerView.context))

            findItem(R.id.id_assign_to).isVisible = adapter.showAssignTo()

            // Each branch sets both items, because prepare can run again on the same menu and an
            // earlier visibility would otherwise remain.
            when (options) {
                ActionOption2.BOTH -> {
                    findItem(R.id.id_delete).isVisible = true
                    findItem(R.id.id_archive).isVisible = true
                }
                ActionOption2.DELETE -> {
                    findItem(R.id.id_delete).isVisible = true
                    findItem(R.id.id_archive).isVisible = false
                }
                ActionOption2.ARCHIVE -> {
                    findItem(R.id.id_delete).isVisible = false
                    findItem(R.id.id_archive).isVisible = true
                }
                ActionOption2.NONE -> {
                    findItem(R.id.id_delete).isVisible = false
                    findItem(R.id.id_archive).isVisible = false
                }
            }
            tintMenuItems(context, R.color.toolbar_menu_icon, R.id.id_delete, R.id.id_archive, R.id.id_message, R.id.id_email)

            // Refreshed on each prepare so the title follows selection changes.
            updateSelectAllTitle(menu)
        }
        return true
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.main_selection_menu, menu)

        updateSelectAllTitle(menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Select-all is consumed here and never reaches the adapter.
        if (item.itemId == R.id.id_select_all) {
            when (selectAllState) {
                SelectAllState.SELECT_ALL ->  {
                    adapter.selectAll()
                }
                SelectAllState.UNSELECT_ALL -> {
                    adapter.unselectAll()
                }
                SelectAllState.NONE -> {}
            }

            return true
        }
        // The adapter's return value tells the action mode whether the click was handled.
        return adapter.onOptionsItemSelected(item.itemId)
    }
}
