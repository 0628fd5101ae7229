/*
 * On a selection change in a proposal column, finds that list's column on the board and scrolls
 * the fragment there when the index is above 0.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.woxthebox.draglistview.columnOfList

class ProposalScrollListener(
    private val fragment: BoardFragment)
    : SelectionChangeListener {
    override fun onSelectionChanged(
        recyclerView: RecyclerView,
        prevSelected: Int,
        selected: Int) {
        val index = fragment.binding.boardView.columnOfList(recyclerView)
        if (index > 0) fragment.scrollToAdapterIndex(index)
    }
}
