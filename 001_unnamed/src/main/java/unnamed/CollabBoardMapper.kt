/*
 * Converts collaborative board columns and items between their stored DTO form, the column models
 * and a column that carries its linked contacts. toBoardColumn turns each stored item into a
 * BoardContact2 through the contact converter, then filterContacts drops deleted links and
 * re-chains the rest. toColumnModel reads stored rows into ColumnDto. toLocalColumn,
 * toLocalColumnFromBoard and toLocalItem(s) go the other way, splitting each sync status into a
 * state code and a synced flag.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardItemLocalDTO
import android.content.Context

class CollabBoardMapper(
    context: Context,
    private val extendedContactConverter: ContactSyncMapper2
) {

    /**
     * Returns the input list unchanged when no link and no linked contact is deleted. Otherwise
     * the whole list goes through getChain, each link that is deleted or points to a deleted
     * contact is removed, and relinkItems runs on what is left. For example, with three links
     * where only the second has a deleted contact, the result is getChain's list without that
     * link, then relinked.
     */
    private fun filterContacts(linkedContacts: List<BoardContact2>): List<BoardContact2> {
        val contactsToUnlink = linkedContacts.filter { linkedContact ->
            linkedContact.isDeleted || linkedContact.contact.isDeleted
        }.map { linkedContact ->
            linkedContact.uuid
        }

        // The collected uuids are only checked for emptiness, so the chain is rebuilt only when
        // something has to go.
        if (contactsToUnlink.isEmpty()) {
            return linkedContacts
        }
        val contactsChainToReLink: List<BoardContact2> = linkedContacts.getChain()
        val filteredOutContactsChainToReLink = contactsChainToReLink.filter { linkedContact ->
            !(linkedContact.isDeleted || linkedContact.contact.isDeleted)
        }
        return filteredOutContactsChainToReLink.relinkItems()
    }

    fun toBoardColumn(columnDto: CollabBoardColumnData): CollabBoardColumn2 {
        val uuid = columnDto.columnInfo.uuid
        val nextUuid = columnDto.columnInfo.nextUuid
        val title = columnDto.columnInfo.title
        val role = columnDto.columnInfo.sortType
        val color = columnDto.columnInfo.color
        val boardId = columnDto.columnInfo.boardId
        val createdAt = columnDto.columnInfo.createdAt
        val updatedAt = columnDto.columnInfo.updatedAt
        val syncStatus = columnDto.columnInfo.syncStatus
        val orderSyncStatus = columnDto.columnInfo.state
        // Only the first contact of each item is used. Items with no contacts become null and
        // mapNotNull drops them, so a column of five items where one has no contact yields four
        // links.
        val items = columnDto.columnData.mapNotNull { itemDto ->
            val uc = itemDto.contacts.firstOrNull()
            uc?.let {
                // With no assigned member, email and workspaceId fall back to empty strings while
                // name and thumbnail stay null.
                BoardContact2(
                    itemId = itemDto.boardItem.uuid,
                    itemNextUuid = itemDto.boardItem.nextUuid,
                    columnId = columnDto.columnInfo.uuid,
                    contact = with(extendedContactConverter) { uc.toSyncedContact() },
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

        // Filtering runs on the finished list because getChain and relinkItems act on all of the
        // column's links together.
        val filteredItems = filterContacts(items)

        return CollabBoardColumn2(
            uuid = uuid,
            nextUuid = nextUuid,
            title = title,
            color = color,
            sortType = role,
            boardId = boardId,
            contacts = filteredItems,
            createdAt = createdAt,
            updatedAt = updatedAt,
            syncStatus = syncStatus,
            orderSyncStatus = orderSyncStatus
        )
    }

    /**
     * isDefault is always false, and sortType goes through TagUtils only when present. The
     * column's sync status uses the row's own timestamps, while the order status uses the
     * timestamps stored with it.
     */
    fun toColumnModel(columnDto: CollabBoardColumnLocalDTO): ColumnDto {
        return ColumnDto(
            uuid = columnDto.uuid,
            nextUuid = columnDto.nextUuid,
            title = columnDto.title,
            color = columnDto.color,
            sortType = columnDto.sortType?.let { TagUtils.toSortType(it) },
            isDefault = false,
            boardId = columnDto.boardId,
            createdAt = columnDto.createdAt,
            updatedAt = columnDto.updatedAt,
            syncStatus = SyncStatus2.create(columnDto.createdAt, columnDto.updatedAt, columnDto._syncStatus.syncStatusCode, columnDto._syncStatus.isSynced),
            orderSyncStatus = SyncStatus2.create(columnDto._orderSyncStatus.createdAt, columnDto._orderSyncStatus.updatedAt, columnDto._orderSyncStatus.syncStatusCode, columnDto._orderSyncStatus.isSynced)
        )
    }

    /**
     * sortType is always written as null and boardId comes from the argument, so a column stored
     * here and read back by toColumnModel has no sortType.
     */
    fun toLocalColumn(info: ColumnDto, boardId: Int): CollabBoardColumnLocalDTO {
        return CollabBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            _syncStatus = SyncMetadata(
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                syncStatusCode = info.syncStatus.state.code,
                isSynced = info.syncStatus.synced
            ),
            _orderSyncStatus = OrderSyncStatus(
                createdAt = info.orderSyncStatus.createdAt,
                updatedAt = info.orderSyncStatus.updatedAt,
                syncStatusCode = info.orderSyncStatus.state.code,
                isSynced = info.orderSyncStatus.synced
            )
        )
    }

    /**
     * Only the contact and column uuids are stored with the item, and its sync status is flattened
     * into a state code and a synced flag.
     */
    fun toLocalItem(item: CollabContactBoardItemInfo): CollabBoardItemLocalDTO {
        return CollabBoardItemLocalDTO(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            contactUuid = item.contactUuid,
            columnUuid = item.columnUuid,
            _syncStatus = SyncMetadata(
                createdAt = item.createdAt,
                updatedAt = item.updatedAt,
                syncStatusCode = item.syncStatus.state.code,
                isSynced = item.syncStatus.synced
            )
        )
    }

    /**
     * Same stored layout as toLocalColumn, but read from a ColumnEntity; its items are converted
     * separately by toLocalItems.
     */
    fun toLocalColumnFromBoard(info: ColumnEntity, boardId: Int): CollabBoardColumnLocalDTO {
        return CollabBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            _syncStatus = SyncMetadata(
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                syncStatusCode = info.syncStatus.state.code,
                isSynced = info.syncStatus.synced
            ),
            _orderSyncStatus = OrderSyncStatus(
                createdAt = info.orderSyncStatus.createdAt,
                updatedAt = info.orderSyncStatus.updatedAt,
                syncStatusCode = info.orderSyncStatus.state.code,
                isSynced = info.orderSyncStatus.synced
            )
        )
    }

    fun toLocalItems(info: ColumnEntity): List<CollabBoardItemLocalDTO> {
        return info.items.map(::toLocalItem)
    }
}
