package unnamed

/**
 * The group key of an item without a usable key: its index, so it stays in a group of its own.
 */
data class UngroupedKey(val index: Int)
