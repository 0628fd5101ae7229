package unnamed

interface SelectionActionsListener : ActiveStateListener {
    fun onSelectedDelete(selectedItems: List<Receiver>)

    fun onSelectedArchive(selectedItems: List<Contact>)

    fun onSelectedMark(selectedItems: List<Contact>)

    fun onSelectedPin(selectedItems: List<Contact>)

    fun onSelectedMove(selectedItems: List<Contact>)

    fun onSelectedMoveOrCopy(selectedItems: List<Contact>, isMove: Boolean)

    fun onSelectionCleared()

    /**
     * The default does nothing, so only implementers that track selection changes override it.
     */
    fun onSelectionChanged(selectedItems: List<Contact>) {}
}
