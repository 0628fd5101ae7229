/*
 * Drives the contextual action bar of a selectable list and keeps its menu in step with the
 * adapter's selection state. Two derived values, computed fresh from the adapter on each read,
 * decide the menu: selectAllState sets the select-all item's title, visibility and click behavior,
 * and bulkActionType sets whether delete and archive show. Each callback works on the adapter
 * first and then forwards to actionModeCallback. Selection is cleared and the adapter is detached
 * when the mode ends.
 */
package unnamed

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

class SelectionActionModeCallback2<T : FlipItem, VH : SelectableAdapter.SelectableViewHolder, RVH : RecyclerView.ViewHolder>(
        private val context: Context,
        private val adapter: SelectableAdapter<T, VH, RVH>,
        private val actionModeCallback: ActionModeCallback
) : ActionMode.Callback {

    private fun finishSelection() = adapter.selectionDelegate.notifyDataChanged()

    /**
     * Selection enabled plus multi-select gives BOTH, multi-select alone gives ARCHIVE, selection
     * enabled alone gives DELETE, and neither gives NONE.
     */
    private val bulkActionType: ActionOption2
        get() {
            return when {
                adapter.isSelectionEnabled() && adapter.isMultiSelect() -> ActionOption2.BOTH
                adapter.isMultiSelect() -> ActionOption2.ARCHIVE
                adapter.isSelectionEnabled() -> ActionOption2.DELETE
                else -> ActionOption2.NONE
            }
        }

    /**
     * Checked in order, so a non-selectable adapter is NONE even if all its items are selected.
     */
    private val selectAllState: SelectAllState
        get() {
            return when {
                !adapter.isSelectable() -> SelectAllState.NONE
                adapter.isAllItemsSelected() -> SelectAllState.UNSELECT_ALL
                else -> SelectAllState.SELECT_ALL
            }
        }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId == R.id.id_select_all) {
            when(selectAllState) {
                SelectAllState.SELECT_ALL -> adapter.selectAll()
                // This branch runs only when every item is already selected, so inverting the
                // selection leaves none selected.
                SelectAllState.UNSELECT_ALL -> adapter.invertSelection()
                // Consumes the click without acting when selection is not possible.
                SelectAllState.NONE -> return true
            }
            return true
        }

        // Any other menu item is reported as handled only if the adapter can select by that item
        // id.
        return adapter.canSelect(item.itemId)
    }

    /**
     * Returning true lets the action mode start; the select-all title is set here before the first
     * prepare pass.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.main_selection_menu, menu)
        updateSelectAllTitle(menu)
        actionModeCallback.onCreateActionMode(mode, menu)

        return true
    }

    /**
     * Clears the selection and detaches the action mode from the delegate before notifying
     * listeners.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        Logger4.debug(LogCategory.CONTACTS, { describeAdapter() })
        adapter.clearSelection()
        adapter.selectionDelegate.setActionMode(null)
        adapter.onSelectionModeChanged()
        actionModeCallback.onDestroyActionMode(mode)
        // Posted to the main thread so the data-change notice runs after this callback returns.
        postToMainThread {
            finishSelection()
        }
    }

    /**
     * The select-all, delete and archive items are used without null checks, so
     * main_selection_menu must define them; the do-not-show item is optional.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        if (FeatureFlags.callsModeEnabled) {
            OverflowMenuTinter.applyOverflowIconTint(context)
        }
        // Hidden in the NONE state, which is why getMenuTitleString can reuse the unselect title
        // for NONE.
        menu.findItem(R.id.id_select_all).isVisible = selectAllState != SelectAllState.NONE
        menu.findItem(R.id.id_do_not_show_in_app)?.title = getDontShowInAppMessage(context)

        menu.tintMenuItems(context, R.color.toolbar_menu_icon,
                      R.id.id_delete,
                      R.id.id_archive,
                      R.id.id_message,
                      R.id.id_email)
        // Refreshed on each prepare pass because the selection may have changed since the menu was
        // created.
        updateSelectAllTitle(menu)
        updateDeleteArchiveItems(menu)

        actionModeCallback.onPrepareActionMode(mode, menu)
        return true
    }

    private fun updateSelectAllTitle(menu: Menu) {
        menu.findItem(R.id.id_select_all).setTitle(getMenuTitleString())
    }

    private fun describeAdapter(): String {
        return "onDestroyActionMode adapter::${adapter}"
    }

    private fun updateDeleteArchiveItems(menu: Menu) {
        when (bulkActionType) {
            ActionOption2.DELETE -> {
                menu.findItem(R.id.id_delete).isVisible = true
                menu.findItem(R.id.id_archive).isVisible = false
            }

            ActionOption2.BOTH -> {
                menu.findItem(R.id.id_delete).isVisible = true
                menu.findItem(R.id.id_archive).isVisible = true
            }

            ActionOption2.ARCHIVE -> {
                menu.findItem(R.id.id_delete).isVisible = false
                menu.findItem(R.id.id_archive).isVisible = true
            }

            else -> {
                menu.findItem(R.id.id_delete).isVisible = false
                menu.findItem(R.id.id_archive).isVisible = false
            }
        }
    }

    @StringRes
    private fun getMenuTitleString(): Int = when(selectAllState) {
        SelectAllState.SELECT_ALL -> R.string.action_select_all
        SelectAllState.UNSELECT_ALL -> R.string.action_unselect
        SelectAllState.NONE -> R.string.action_unselect
    }
}
