/*
 * Callback with a RecyclerView's previous and new selected positions.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

interface SelectionChangeListener {
    fun onSelectionChanged(recyclerView: RecyclerView, prevSelected: Int, selected: Int)
}
