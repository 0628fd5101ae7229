/*
 * Holds whether a board drag is in progress; it starts as false, and a missing value also reads as
 * false.
 */
package unnamed

class DraggingState : BoardObserver {
    private val dragging = BehaviorRelay2.createDefault(false)

    override fun isDragging(): Boolean {
        return dragging.value ?: false
    }

    fun setDragging(dragging: Boolean) {
        this.dragging.accept(dragging)
    }
}
