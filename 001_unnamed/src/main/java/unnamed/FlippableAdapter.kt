/*
 * Adds card-flip selection on top of SelectableAdapter: selected positions show the back icon and
 * unselected ones show the front icon. flipItem and flipOrClick toggle a position and then call
 * resetSelection. When each row is bound, bindFlipState reads the selectionDelegate's
 * activePosition, isSelectionMode and selectionChanges. It animates a flip through
 * CardFlipAnimator only for the chosen position, then resets activePosition so the animation plays
 * once.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R

/**
 * Subclasses must supply dataHolder and selectionDelegate; the constructor arguments are also
 * passed to SelectableAdapter.
 */
abstract class FlippableAdapter<T : FlipItem, VH : SelectableAdapter.SelectableViewHolder, RVH : RecyclerView.ViewHolder>(
    val adapter: Provider3<RecyclerView.Adapter<RVH>>,
    val adapterDataHolder: SectionedData<T>,
    private val delegate: SelectionManager<RVH>
) :
    SelectableAdapter<T, VH, RVH>(adapter, adapterDataHolder, delegate) {

    abstract override val dataHolder: SectionedData<T>
    abstract override val selectionDelegate: SelectionManager<RVH>

    /**
     * Runs onClick while not all items are selected; once isAllSelected is true, the tap toggles
     * the position instead and onClick is skipped.
     */
    fun flipOrClick(position: Int, onClick: () -> Unit) {
        if (!isAllSelected()) {
            onClick()
        } else {
            toggleItem(position)
            resetSelection()
        }
    }

    /**
     * Calls onSelectionChanged between toggling and resetSelection, which flipOrClick does not.
     */
    fun flipItem(position: Int) {
        toggleItem(position)
        onSelectionChanged()
        resetSelection()
    }

    private fun resetRotation(view: View) {
        // Clears any Y rotation so a reused view starts upright.
        if (view.rotationY != 0.0f) view.rotationY = 0.0f
    }

    /**
     * Maps each selected id to its data through dataHolder.getData, in the order getSelectedIds
     * returns them.
     */
    val flippedItems get() = getSelectedIds().map { dataHolder.getData(it) }.toList()

    fun bindFlipState(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val backView = view.findViewById<View>(R.id.icon_back)
        val frontView = view.findViewById<View>(R.id.icon_front)
        // Selected rows show the back view fully opaque, and the flip to the back plays only when
        // this position is activePosition.
        if (isSelected(position)) {
            frontView.visibility = View.GONE
            resetRotation(backView)
            backView.visibility = View.VISIBLE
            backView.alpha = 1.0f
            if (selectionDelegate.activePosition == position) {
                val context = view.context
                CardFlipAnimator.flip(context, backView, frontView, true)
                selectionDelegate.resetActivePosition()
            }
        } else {
            backView.visibility = View.GONE
            resetRotation(frontView)
            frontView.visibility = View.VISIBLE
            frontView.alpha = 1.0f
            // In selection mode no animation plays and activePosition is cleared. Otherwise the
            // flip back to the front plays when the position is set in selectionChanges or is
            // activePosition, and other positions get nothing.
            when {
                selectionDelegate.isSelectionMode -> {
                    resetRotation(backView)
                    selectionDelegate.resetActivePosition()
                }
                selectionDelegate.selectionChanges.get(position, false) || selectionDelegate.activePosition == position -> {
                    val context = holder.itemView.context
                    CardFlipAnimator.flip(context, backView, frontView, false)
                    selectionDelegate.resetActivePosition()
                }
            }
        }
    }
}
