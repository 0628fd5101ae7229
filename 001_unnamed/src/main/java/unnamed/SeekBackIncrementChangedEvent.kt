/*
 * Event carrying a seek-back increment in milliseconds, as a SealedBase subclass.
 */
package unnamed

data class SeekBackIncrementChangedEvent(val seekBackIncrementMs: Long) : SealedBase()
