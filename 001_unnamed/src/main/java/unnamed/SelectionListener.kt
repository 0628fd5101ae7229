package unnamed

/**
 * Both callbacks default to no-ops, so implementers override only what they need.
 */
interface SelectionListener : ActiveStateListener {

    fun onItemsSelected(selectedItems: List<SelectableItem>) {}

    fun onItemsDeselected(selectedItems: List<SelectableItem>) {}
}
