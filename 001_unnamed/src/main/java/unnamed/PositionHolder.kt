package unnamed

/**
 * Holds the current position and lets callers move it.
 */
interface PositionHolder {
    val positionSubject: WrappedLiveData<Int>
    fun setPosition(position: Int)
}
