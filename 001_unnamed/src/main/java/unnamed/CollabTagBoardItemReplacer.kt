/*
 * If an item with the uuid exists, deletes it and looks the uuid up again. Any row still found is
 * passed to getRowId as a copy that takes the deleted item's nextUuid.
 */
package unnamed

fun replaceItem(
        tagBoardItemDao: CollabTagBoardItemDao,
        uuid: String
    ) {
        val existingItem = tagBoardItemDao.findByUuid(uuid)
        if (existingItem != null) {
            tagBoardItemDao.deleteByUuid(uuid)
            val deletedItem = tagBoardItemDao.getByUuid(uuid)
            if (deletedItem != null) {
                tagBoardItemDao.getRowId(deletedItem.copy(nextUuid = existingItem.nextUuid))
            }
        }
    }
