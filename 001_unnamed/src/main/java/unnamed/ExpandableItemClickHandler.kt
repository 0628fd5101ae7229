/*
 * Handles a tap on an item in a BoardColumnDelegate list, where at most one item is expanded at a
 * time. handleClick first collapses whatever was expanded before, either through its visible view
 * holder or by asking the adapter to rebind it. It then expands the tapped item, or clears the
 * selection if the tapped item was the one already open. The layout change is animated with a
 * transition that scrolls to the item when it ends. Finally the adapter's swipe state is told the
 * old and new positions. The RecyclerView is fetched through a provider each time, so the handler
 * can be given a new one.
 */
package unnamed

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.board.expandable.ExpandableLayout
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

/**
 * Toggles expansion for items in a BoardColumnDelegate list. The adapter's selectedPosition holds
 * the one expanded position, or NO_POSITION.
 */
class ExpandableItemClickHandler (
    private val viewHolder: RecyclerView.ViewHolder,
    private val expandableLayout: ExpandableLayout?,
    private var recyclerProvider: () -> RecyclerView?
) {
    private var interpolator: Interpolator = FastOutSlowInInterpolator()

    /**
     * Lets the owner supply a new way to find the RecyclerView, for example after the holder is
     * attached to another list.
     */
    fun setRecyclerProvider(recyclerProvider: () -> RecyclerView?) {
        this.recyclerProvider = recyclerProvider
    }

    private fun animateExpansion(recyclerView: RecyclerView) {
        val transition = PageTransition()
        transition.interpolator = interpolator
        // The listener removes itself once the transition ends, so its scroll runs only once.
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(endedTransition: Transition) {
                scrollToItem()
                transition.removeListener(this)
            }
        })
        TransitionManager.beginDelayedTransition(recyclerView, transition)
    }

    fun handleClick(): Boolean {
        // No RecyclerView, or an adapter that isn't BoardColumnDelegate, leaves all state
        // untouched and returns false.
        val recyclerView = getRecyclerView() ?: return false
        val expandableAdapter = getExpandableAdapter() ?: return false
        val previousPosition = expandableAdapter.selectedPosition
        var collapsed = false

        //collapse an expanded view
        val expandableViewHolder = recyclerView.findViewHolderForAdapterPosition(previousPosition) as? ExpandableViewHolder
        if (expandableViewHolder != null) {
            collapsed = expandableViewHolder.expandableLayout != null
            HttpTelemetry.ErrorLogger.log(expandableAdapter.name + " :: onClick: " + collapsed + " collapse")

            cancelAnimations(recyclerView)

            expandableViewHolder.expandableLayout?.collapse()
        } else if (previousPosition != RecyclerView.NO_POSITION) {
            //update view if viewHolder was released
            HttpTelemetry.ErrorLogger.log("ExpandableViewAdapter", expandableAdapter.name + " onClick notifyItemChanged: " + previousPosition + " ")
            recyclerView.adapter?.notifyItemChanged(previousPosition)
            collapsed = true
        } else {
            HttpTelemetry.ErrorLogger.log("ExpandableViewAdapter", expandableAdapter.name + "  onClick UNSELECTED ")
        }

        // The tapped item's current adapter position, compared with the stored one to decide
        // between closing and opening.
        val position = viewHolder.bindingAdapterPosition

        // Tapping the item that is already open only clears the selection, so the item ends up
        // collapsed.
        if (position == previousPosition) {
            expandableAdapter.selectedPosition = RecyclerView.NO_POSITION
        } else {
            HttpTelemetry.ErrorLogger.log(expandableAdapter.name + " :: onClick: " + (expandableLayout != null) + " expand")

            cancelAnimations(recyclerView)

            expandableLayout?.expand()
            expandableAdapter.selectedPosition = position

            // For a new expansion the returned flag is replaced by whether this handler has a
            // layout to expand.
            collapsed = expandableLayout != null
        }
        animateExpansion(recyclerView)
        HttpTelemetry.ErrorLogger.log("ExpandableViewAdapter", " " + expandableAdapter.name + "  onClick notifyExpanded: " + previousPosition + " : " + position)

        // The tapped position is passed even when the selection was just cleared.
        expandableAdapter.swipeState.notifySelectionChanged(recyclerView, previousPosition, position)
        // When the tap closes an open item, the flag comes from the previous holder's layout or
        // from the rebind path; otherwise it comes from this holder's layout.
        return collapsed
    }

    private fun getRecyclerView(): RecyclerView? = recyclerProvider()

    /**
     * Calls the provider again, so it returns null when there is no RecyclerView or when the
     * adapter is not a BoardColumnDelegate.
     */
    private fun getExpandableAdapter(): BoardColumnDelegate? = getRecyclerView()?.adapter as? BoardColumnDelegate

    private fun scrollToItem() {
        val position = viewHolder.bindingAdapterPosition

        // Position 0 and NO_POSITION (-1) are skipped, so no scroll happens for the first item or
        // an item already removed.
        if (position > 0) {
            getRecyclerView()?.smoothScrollToPosition(position)
        }
    }
}
