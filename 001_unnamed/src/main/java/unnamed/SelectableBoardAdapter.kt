/*
 * Base adapter for drag-and-drop board columns whose items can be multi-selected. It mirrors
 * selection mode into the view model and starts the drag-selection action mode through the search
 * toolbar. Each action-menu choice becomes one view model call carrying the source column and the
 * selected items in list order. Subclasses supply that column and can handle partial rebinds in
 * bindPayload. animateSelectionFlip swaps a row's front and back icons, with a card-flip animation
 * only for the row just toggled or one flagged for animation.
 */
package unnamed

import ai.sync.calls.board.view.SearchToolbarView
import android.view.View
import com.tormetia.leader.R
import com.woxthebox.draglistview.DragItemAdapter
import com.woxthebox.draglistview.SelectableDragItemAdapter

abstract class SelectableBoardAdapter<T : SelectableItem3, VH : SelectableDragItemAdapter.SelectableViewHolder>(
    protected val viewModel: BoardColumnActions,
    protected val searchToolbar: SearchToolbarView
) : SelectableDragItemAdapter<T, VH>() {

    /** The column the selection comes from. */
    abstract val selectionSource: SelectableColumn

    /**
     * Runs on every action mode change so the view model's active flag follows selection mode.
     */
    override fun onActionModeChanged() {
        viewModel.setActive(isSelectionMode)
    }

    /**
     * Default does nothing with the payload; subclasses override it to update only the changed
     * part of a row.
     */
    protected open fun bindPayload(holder: VH, payload: Any, position: Int) {}

    /**
     * Row click handler: in selection mode a click toggles the row and refreshes selection state
     * instead of running onClick.
     */
    protected fun toggleOrInvoke(position: Int, onClick: () -> Unit) {
        if (isSelectionMode) {
            toggleSelection(position)
            handleSelection()
        } else {
            onClick()
        }
    }

    /**
     * Does nothing while the adapter is detached from a RecyclerView. Otherwise the row is toggled
     * before the action mode starts, and selection state is refreshed afterwards.
     */
    protected fun selectAndStartActionMode(position: Int) {
        if (recyclerView != null) {
            toggleSelection(position)
            startActionMode()
            handleSelection()
        }
    }

    override fun startActionMode() {
        recyclerView?.let {
            // Starts the action mode only once; a repeat call while already selecting skips it.
            if (!isSelectionMode) {
                searchToolbar.startDragSelectionActionMode(
                    this,
                    it
                )
            }
        }
    }

    /**
     * Only the first payload is passed on; an empty payload list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            bindPayload(holder, payloads[0], position)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Every listed id returns true, even when move or assign is skipped because nothing is
     * selected. The other listed actions call the view model even with an empty selection.
     * Unlisted ids go to the superclass.
     */
    override fun onOptionsItemSelected(id: Int): Boolean =
        when (id) {
            R.id.id_move_to -> {
                if (selectedItems.isNotEmpty())
                    viewModel.onItemsMoved(
                    selectionSource,
                    selectedItems,
                    isMove = true,
                    isRemoveColumn = false
                )
                true
            }
            R.id.id_assign_to -> {
                if (selectedItems.isNotEmpty())
                    viewModel.onItemsMoved(
                    selectionSource,
                    selectedItems,
                    isMove = false,
                    isRemoveColumn = false
                )
                true
            }
            R.id.id_email -> {
                viewModel.onItemsCopied(selectionSource, selectedItems)
                true
            }
            R.id.id_send_business_card -> {
                viewModel.onItemsShared(selectionSource, selectedItems)
                true
            }
            R.id.id_do_not_show_in_app -> {
                viewModel.onItemsSelected(selectionSource, selectedItems)
                true
            }
            R.id.id_archive -> {
                viewModel.onItemsAdded(selectionSource, selectedItems)
                true
            }
            R.id.id_message -> {
                viewModel.onItemsSendSms(selectionSource, selectedItems)
                true
            }
            R.id.id_delete -> {
                viewModel.onItemsRemoved(selectionSource, selectedItems)
                true
            }
            else -> super.onOptionsItemSelected(id)
        }

    /**
     * Positions are sorted ascending before lookup, so items come in list order, not selection
     * order: selecting position 5 and then 2 yields the items at 2 and then 5.
     */
    protected val selectedItems: List<SelectableItem3>
        get() = selectedItemPositions.map { it }.sorted().map {
            mItemList[it]
        }

    sealed class BlinkState {
        object IdleBlinkState : BlinkState()
        data class RangeBlink(val indexes: List<Int>)
    }

    protected fun animateSelectionFlip(holder: DragItemAdapter.ViewHolder, position: Int) {
        val itemView = holder.itemView
        val backIcon = itemView.findViewById<View>(R.id.icon_back)
        val frontIcon = itemView.findViewById<View>(R.id.icon_front)

        // Selected rows show the back icon. The flip plays only for the row last toggled, and the
        // index is then cleared so a later rebind does not replay it.
        if (isSelected(position)) {
            frontIcon.visibility = View.GONE
            resetRotationY(backIcon)
            backIcon.visibility = View.VISIBLE
            backIcon.alpha = 1f

            if (currentSelectedIndex == position) {
                CardFlipAnimator
                    .flip(itemView.context, backIcon, frontIcon, true)
                resetCurrentIndex()
            }
        } else {
            backIcon.visibility = View.GONE
            resetRotationY(frontIcon)
            frontIcon.visibility = View.VISIBLE
            frontIcon.alpha = 1f

            // While all animations are being reversed, the back icon is only reset and no flip
            // plays. Otherwise a reverse flip plays for a row that is flagged or was just toggled.
            when {
                reverseAllAnimations -> {
                    resetRotationY(backIcon)
                    resetCurrentIndex()
                }
                animationItemsIndex.get(position, false) || currentSelectedIndex == position -> {
                    CardFlipAnimator
                        .flip(holder.itemView.context, backIcon, frontIcon, false)
                    resetCurrentIndex()
                }
            }
        }
    }

    /**
     * Clears rotation left by an earlier flip so a reused row view is not drawn rotated; a view
     * already at 0 is left untouched.
     */
    private fun resetRotationY(view: View) {
        if (view.rotationY == 0f) {
            return
        } else {
            view.rotationY = 0f
        }
    }
}
