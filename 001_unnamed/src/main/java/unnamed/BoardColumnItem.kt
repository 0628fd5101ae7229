package unnamed

interface BoardColumnItem : UuidItem, ItemCountable {
    /**
     * The uuid of the next item of the column's chain; null for the last one.
     */
    val nextUuid: String?

    override fun nextItemUuid(): String? = nextUuid
}
