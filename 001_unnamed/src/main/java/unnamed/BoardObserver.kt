package unnamed

/**
 * Tells whether a board item or column is being dragged right now.
 */
interface BoardObserver {
    fun isDragging(): Boolean
}
