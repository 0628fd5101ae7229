/*
 * On any selection change in the call column, scrolls the fragment back to adapter index 0.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class CallScrollListener(
    private val fragment: BoardFragment
    ) : SelectionChangeListener {
    override fun onSelectionChanged(
        recyclerView: RecyclerView,
        prevSelected: Int,
        selected: Int) {
        fragment.scrollToAdapterIndex(0)
    }
}
