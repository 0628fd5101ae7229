package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import android.content.Context

class CollabBoardMapper(
    context: Context,
    private val extendedContactConverter: ContactSyncMapper2
) {

    /**
     * A link is dropped when either the link itself or its contact is deleted.
     */
    private fun filterContacts(linkedContacts: List<BoardContact2>): List<BoardContact2> {
        val contactsToUnlink = linkedContacts.filter { linkedContact ->
            linkedContact.isDeleted || linkedContact.contact.isDeleted
        }.map { linkedContact ->
            linkedContact.uuid
        }

        // With nothing deleted, the list is returned as is, without getChain or relinkItems.
        if (contactsToUnlink.isEmpty()) {
            return linkedContacts
        }
        // The chain is built from the full list, deleted entries included, before they are
        // filtered out; relinkItems then runs only on the survivors.
        val contactsChainToReLink: List<BoardContact2> = getChain(linkedContacts)
        val filteredOutContactsChainToReLink = contactsChainToReLink.filter { linkedContact ->
            !(linkedContact.isDeleted || linkedContact.contact.isDeleted)
        }
        return filteredOutContactsChainToReLink.relinkItems()
    }

    fun toBoardColumn(columnDto: CollabBoardColumnData): CollabBoardColumn2 {
        val uuid = columnDto.columnInfo.uuid
        val nextUuid = columnDto.columnInfo.nextUuid
        val title = columnDto.columnInfo.title
        val role = columnDto.columnInfo.role
        val color = columnDto.columnInfo.color
        // The column order comes from the query's position, not from columnInfo.
        val order = columnDto.position
        val createdAt = columnDto.columnInfo.createdAt
        val updatedAt = columnDto.columnInfo.updatedAt
        val syncStatus = columnDto.columnInfo.syncStatus
        val orderSyncStatus = columnDto.columnInfo.orderSyncStatus
        // Items with no contacts are dropped, and only the first contact of each item is used.
        val items = columnDto.columnData.mapNotNull { itemDto ->
            val uc = itemDto.contacts.firstOrNull()
            uc?.let {
                BoardContact2(
                    itemId = itemDto.boardItem.uuid,
                    itemNextUuid = itemDto.boardItem.nextUuid,
                    columnId = columnDto.columnInfo.uuid,
                    contact = extendedContactConverter.toContact(uc),
                    activeMember = TeamMember(
                        email = uc.assignedMember?.email ?: "",
                        name = uc.assignedMember?.bestName,
                        workspaceId = uc.assignedMember?.workspaceId ?: "",
                        thumbnail = uc.assignedMember?.thumbnail),
                    createdAt = itemDto.boardItem.createdAt,
                    updatedAt = itemDto.boardItem.updatedAt,
                    syncStatus = itemDto.boardItem.syncStatus
                )
            }
        }

        // Deleted links are removed only after every item is mapped, so the chain still sees them.
        val filteredItems = filterContacts(items)

        return CollabBoardColumn2(
            uuid = uuid,
            nextUuid = nextUuid,
            title = title,
            color = color,
            reportType = role,
            order = order,
            items = filteredItems,
            createdAt = createdAt,
            updatedAt = updatedAt,
            syncStatus = syncStatus,
            orderSyncStatus = orderSyncStatus
        )
    }

    /**
     * Local columns never map to a default column, and the sort type is converted back from its
     * stored form.
     */
    fun toColumnModel(columnDto: CollabBoardColumnLocalDTO): ColumnDto {
        return ColumnDto(
            uuid = columnDto.uuid,
            nextUuid = columnDto.nextUuid,
            title = columnDto.title,
            color = columnDto.color,
            sortType = toSortingTypeOrNull2(columnDto.sortType),
            isDefault = false,
            boardId = columnDto.boardId,
            createdAt = columnDto.createdAt,
            updatedAt = columnDto.updatedAt,
            syncStatus = SyncStatus2.createWithDefaults(columnDto.createdAt, columnDto.updatedAt, columnDto.syncInfo.syncStatusCode),
            orderSyncStatus = SyncStatus2.createWithDefaults(columnDto.orderInfo.createdAt, columnDto.orderInfo.updatedAt, columnDto.orderSyncState.statusCode)
        )
    }

    /**
     * The sort type is not written (always null), and boardId comes from the caller, not from
     * info.
     */
    fun toLocalColumn(info: ColumnDto, boardId: Int): CollabBoardColumnLocalDTO {
        return CollabBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            syncInfo = SyncMetadata(
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                syncStatusCode = info.syncStatus.state.statusCode,
                isSynced = info.syncStatus.isSynced
            ),
            orderInfo = OrderSyncStatus(
                createdAt = info.orderSyncStatus.createdAt,
                updatedAt = info.orderSyncStatus.updatedAt,
                syncStatusCode = info.orderSyncStatus.state.statusCode,
                isSynced = info.orderSyncStatus.isSynced
            )
        )
    }

    fun toLocalItem(item: CollabContactBoardItemInfo): CollabBoardItemLocalDTO {
        return CollabBoardItemLocalDTO(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            contactId = item.contactUuid,
            columnId = item.columnUuid,
            syncInfo = SyncMetadata(
                createdAt = item.createdAt,
                updatedAt = item.updatedAt,
                syncStatusCode = item.syncStatus.state.statusCode,
                isSynced = item.syncStatus.isSynced
            )
        )
    }

    /**
     * This is the same mapping as toLocalColumn, but it starts from a ColumnEntity.
     */
    fun toLocalColumnFromBoard(info: ColumnEntity, boardId: Int): CollabBoardColumnLocalDTO {
        return CollabBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            syncInfo = SyncMetadata(
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                syncStatusCode = info.syncStatus.state.statusCode,
                isSynced = info.syncStatus.isSynced
            ),
            orderInfo = OrderSyncStatus(
                createdAt = info.orderSyncStatus.createdAt,
                updatedAt = info.orderSyncStatus.updatedAt,
                syncStatusCode = info.orderSyncStatus.state.statusCode,
                isSynced = info.orderSyncStatus.isSynced
            )
        )
    }

    /**
     * The column's items map one to one, in their existing order.
     */
    fun toLocalItems(info: ColumnEntity): List<CollabBoardItemLocalDTO> {
        return info.items.map(::toLocalItem)
    }
}
