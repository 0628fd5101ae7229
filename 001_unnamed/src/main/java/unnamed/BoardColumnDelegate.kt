package unnamed

/**
 * A board column adapter whose rows expand one at a time. selectedPosition is the expanded row, or
 * RecyclerView.NO_POSITION; swipeState tells the selection listeners when it changes.
 */
interface BoardColumnDelegate {
    var selectedPosition: Int
    val expandableLayoutId: Int
    val swipeState: SelectionChangeDispatcher

    /** The column's name in logs. */
    val name: String
        get() = javaClass.simpleName

    fun setSelectionListener(listener: SelectionChangeListener?) {
        listener?.let { swipeState.addListener(it) }
    }

    fun onDetached() {
        swipeState.clearListeners()
    }
}
