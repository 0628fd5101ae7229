/*
 * Selection callbacks for delete and share, both no-ops unless overridden.
 */
package unnamed

interface SelectionListener : ActiveStateListener {

    fun onDeleteRequested(selectedItems: List<SelectableItem>) {}

    fun onShareRequested(selectedItems: List<SelectableItem>) {}
}
