/*
 * Event carrying the shuffle mode enabled flag, compared by value as a data class.
 */
package unnamed

data class ShuffleModeEnabledChangedEvent(val shuffleModeEnabled: Boolean) : SealedBase()
