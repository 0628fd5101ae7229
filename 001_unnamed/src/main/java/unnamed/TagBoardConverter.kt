package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * Builds the tag board's columns from the tags and the contacts linked to each, and the changes
 * that turn the columns on screen into the new ones.
 */
class TagBoardConverter(
    private val contactItemFactory: ContactItemFactory,
    private val contactSorter: ContactSorter,
) {

    /**
     * One column per tag: its contacts in link order, with their last call, then sorted as the tag
     * says. The rows take their data from the synced contacts; deviceContacts is not read here.
     */
    fun convertToColumns(
        boardMap: Map<CollabTag2, List<ContactTasksGroup>>,
        contactsMap: Map<String, ContactLastCallInfo>,
        deviceContacts: List<SimpleDeviceContact>,
    ): Single<List<CollabTagBoardColumn2>> = Single.fromCallable {
        boardMap.map { (tag, groups) ->
            val contacts = groups.restoreLinks().map { group ->
                val lastCall = contactsMap[group.data.contact.uuid]
                contactItemFactory.createContactItem(
                    group.data.contact,
                    lastCallSimSubscriptionId = lastCall?.lastCallSimSubscriptionId,
                    lastCallDate = lastCall?.lastCallDate,
                    boardItemAssigned = group.data.assignedMember,
                    boardItemCreatedAt = group.createdAt,
                )
            }
            CollabTagBoardColumn2(
                uuid = tag.uuid,
                nextUuid = tag.nextUuid,
                title = tag.title,
                color = tag.color,
                createdAt = tag.createdAt,
                updatedAt = tag.updatedAt,
                sortType = tag.sortType,
                autoSave = tag.autoSave,
                contacts = contactSorter.sortContacts(contacts, tag.sortType),
            )
        }
    }

    /**
     * Without columns on screen the new ones simply replace the board (no actions). Otherwise the
     * actions name the columns to remove (positions on screen, last first, so each removal leaves
     * the next position valid), the columns to add and whether the board is empty.
     */
    fun buildBoardData(
        data: List<CollabTagBoardColumn2>,
        boardMap: Map<CollabTag2, List<ContactTasksGroup>>,
        contactsMap: Map<String, ContactLastCallInfo>,
        deviceContacts: List<SimpleDeviceContact>,
        columns: List<CollabTagBoardColumn2>,
    ): Pair<List<CollabTagBoardColumn2>, TagBoardActions?> {
        if (data.isEmpty()) return columns to null
        val newUuids = columns.map { it.uuid }.toSet()
        val shownUuids = data.map { it.uuid }.toSet()
        val removed = data.indices.filter { data[it].uuid !in newUuids }.reversed()
        val added = columns.filter { it.uuid !in shownUuids }
        val change = ChangeTagBoardDM(columns, added.ifEmpty { null }, removed.ifEmpty { null })
        return columns to TagBoardActions(changeTagBoardDM = change, showEmptyScreen = boardMap.values.all { it.isEmpty() })
    }

    companion object {
        /** Each tag's place in the board's linked order. */
        fun indexByUuidFromMap(boardMap: Map<CollabTag2, List<ContactTasksGroup>>): Map<String, Int> =
            boardMap.keys.toList().restoreLinks().withIndex().associate { (index, tag) -> tag.uuid to index }

        /** Each tag's place across the pages, in page order. */
        fun indexByUuid(columns: List<List<CollabTag2>>): Map<String, Int> =
            columns.flatten().withIndex().associate { (index, tag) -> tag.uuid to index }

        /** Columns without a place go first, as in TagBoardPager.OrderComparator. */
        fun sortByOrder(list: List<CollabTagBoardColumn2>, indexByCard: Map<String, Int>): List<CollabTagBoardColumn2> =
            list.sortedBy { indexByCard[it.uuid] ?: -1 }
    }
}
