/*
 * Sends each selection change, with the previous and new positions, to every registered listener.
 * The HashSet keeps one entry per listener, so adding one twice delivers once.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class SelectionChangeDispatcher(private val adapter: BoardColumnDelegate) {

    private val listeners = HashSet<SelectionChangeListener>()

    fun addListener(listener: SelectionChangeListener) {
        listeners.add(listener)
    }

    fun notifySelectionChanged(recyclerView: RecyclerView, prevSelected: Int, selected: Int) {
        // Iterating over a copy lets a listener add listeners or clear the set during dispatch
        // without a ConcurrentModificationException.
        val tempListeners = HashSet(listeners)
        for (listener in tempListeners) {
            listener.onSelectionChanged(recyclerView, prevSelected, selected)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

}
