/*
 * Returns a copy in which each column item's contacts pass through withoutRemovedItems.
 */
package unnamed

fun TagBoardColumnData.withMappedIds(): TagBoardColumnData {
    return copy(
        columnData = this.columnData.map { item ->
            item.copy(
                contacts = item.contacts.map { it.withoutRemovedItems() }
            )
        }
    )
}
