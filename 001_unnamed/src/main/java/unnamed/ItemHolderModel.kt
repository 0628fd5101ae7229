/*
 * Accessors for an item's index and its optional BinaryHeap value.
 */
package unnamed

interface ItemHolderModel {
    fun getIndex(): Int
    fun setIndex(index: Int)
    fun getValue(): BinaryHeap<*>?
    fun setValue(value: BinaryHeap<*>?)
}
