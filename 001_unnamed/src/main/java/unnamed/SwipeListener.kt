package unnamed

/**
 * Told about horizontal swipes that SwipeGestureDetector recognises.
 */
interface SwipeListener {
    fun onSwipeLeft()

    fun onSwipeRight()
}
