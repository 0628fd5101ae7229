/*
 * Ties a flippable list adapter's selection state to a toolbar action mode. When the selection
 * changes and isAllSelected() is false, onSelectionChanged starts an action mode with
 * getActionModeCallback(), choosing what to do by the runtime type of getViewModel(). For a
 * SelectionListener it also posts a close-button update and keeps the drawable that update
 * reports. exitSelectionMode posts that drawable back before delegating to the parent, and
 * canSelect asks a per-type menu handler before the parent.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractToolbarAdapter<T : FlipItem, VH : SelectableAdapter.SelectableViewHolder, RVH : RecyclerView.ViewHolder>(
    adapter: Provider3<RecyclerView.Adapter<RVH>>,
    adapterDataHolder: SectionedData<T>,
    delegate: SelectionManager<RVH>,
    private val viewModel: ActiveStateListener,
    private val toolbar: Toolbar?,
) : FlippableAdapter<T, VH, RVH>(adapter, adapterDataHolder, delegate) {

    // Original toolbar navigation icon, restored when selection mode ends.
    private var navigationIcon: Drawable? = null

    /**
     * Built once per adapter and handed out by getActionModeCallback unless a subclass overrides
     * that method.
     */
    private val actionModeCallback: ActionModeCallback = DefaultActionModeCallback()

    override fun onSelectionChanged() {
        if (isAllSelected()) {
            // No action mode is started while isAllSelected() is true.
            return
        }
        when (getViewModel()) {
            is SelectionActionsListener -> getToolbar()?.let {
                it.startRecyclerActionMode(this, getActionModeCallback())
            }

            is SelectionListener -> {
                getToolbar()?.let { it.startRecyclerActionMode(this, getActionModeCallback()) }
                // The reported drawable is saved so exitSelectionMode can post it back later.
                getToolbar()?.postCloseButtonUpdate { navigationIcon = it }
            }
        }

    }

    open fun getActionModeCallback(): ActionModeCallback {
        return actionModeCallback
    }

    /**
     * Builds a new handler on every call; other listener types fall back to IdFilter.NONE.
     */
    private fun createToolbarHandler(): IdFilter {
        when (val toolbarListener = getViewModel()) {
            is SelectionActionsListener -> return SelectionActionsMenuHandler(this, toolbarListener)
            is SelectionListener -> return SelectionMenuHandler(this, toolbarListener)
        }
        return IdFilter.NONE
    }

    override fun canSelect(viewType: Int): Boolean {
        return createToolbarHandler().accepts(viewType) || super.canSelect(viewType)
    }

    override fun exitSelectionMode() {
        // The icon is cleared after posting, so a repeated exit does not post it again.
        if (navigationIcon != null) {
            getToolbar()?.postCloseButtonUpdate(navigationIcon) { }
            navigationIcon = null
        }
        super.exitSelectionMode()
    }

    override fun onSelectionModeChanged() {
        getViewModel().setActive(isAllSelected())
    }

    abstract fun getToolbar(): Toolbar?
    abstract fun getViewModel(): ActiveStateListener

    private class DefaultActionModeCallback : ActionModeCallback
}
