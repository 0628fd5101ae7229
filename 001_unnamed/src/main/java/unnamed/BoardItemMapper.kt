package unnamed

/** Board items from the sync stream (CollabBoardItemDc: a contact placed in a board column) to the stored CollabBoardItem. */
class BoardItemMapper {

    private val itemMapper = ItemMapper()

    /**
     * The entities that are already board items; if there are none, the board items that stream
     * entries hold.
     */
    fun toBoardItems(entities: List<HasUuidAndType>): List<CollabBoardItem> {
        val items = entities.filterIsInstance<CollabBoardItem>()
        if (items.isNotEmpty()) return items
        return entities.filterIsInstance<StreamItemDC>()
            .mapNotNull { it.getItem() as? CollabBoardItemDc }
            .map { itemMapper.toBoardItem(it) }
    }
}
