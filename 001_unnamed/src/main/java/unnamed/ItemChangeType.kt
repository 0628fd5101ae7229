package unnamed

/**
 * What changed in a file row, sent as the adapter's partial-update payload: the item itself or only
 * its upload/download status.
 */
enum class ItemChangeType {
    ITEM,
    STATUS,
}
