/*
 * Compares two lists for DiffUtil. Items count as the same when both implement Identifiable with
 * equal ids, or otherwise when they are equal. Contents count as the same only when the items are
 * equal. The constructor takes the new list before the old one.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

open class ListDiffCallback(
    var newItems: List<Any>,
    var oldItems: List<Any>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is Identifiable && newItem is Identifiable) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
    }

    /**
     * Returns the base result, which is null, so a changed item carries no payload and is fully
     * rebound.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
