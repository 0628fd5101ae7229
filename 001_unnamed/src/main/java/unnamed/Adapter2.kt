package unnamed

/**
 * The list side of a drag-to-reorder or swipe-to-remove gesture: the adapter moves or drops its
 * item and notifies the RecyclerView.
 */
interface Adapter2 {
    /**
     * Moves the item at fromPosition to toPosition.
     */
    fun onUploadProgress(fromPosition: Int, toPosition: Int)

    fun onRemove(position: Int)
}
