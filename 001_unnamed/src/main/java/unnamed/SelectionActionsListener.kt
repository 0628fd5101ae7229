/*
 * Callbacks for actions on a multi-item selection, each given the selected Receiver items.
 * onSelectionChanged has an empty default, so implementers may leave it out.
 */
package unnamed

interface SelectionActionsListener : ActiveStateListener {
    fun onSelectedDelete(selectedItems: List<Receiver>)

    fun onSelectedArchive(selectedItems: List<Receiver>)

    fun onSelectedMark(selectedItems: List<Receiver>)

    fun onSelectedPin(selectedItems: List<Receiver>)

    fun onSelectedMove(selectedItems: List<Receiver>)

    fun onSelectedMoveOrCopy(selectedItems: List<Receiver>, isMove: Boolean)

    fun onSelectionCleared()

    fun onSelectionChanged(selectedItems: List<Receiver>) {}
}
