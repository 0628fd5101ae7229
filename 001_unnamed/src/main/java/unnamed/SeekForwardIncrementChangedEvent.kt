package unnamed

/**
 * Event emitted when the seek forward increment changes.
 * @param seekForwardIncrementMs the new seek forward increment in milliseconds
 */
data class SeekForwardIncrementChangedEvent(val seekForwardIncrementMs: Long) : SealedBase()
