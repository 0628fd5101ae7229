/*
 * Converts tag-board columns and their contact items between local storage DTOs and domain models,
 * in both directions. Reading a column from storage builds its sync and order-sync states from the
 * DTO. Building a column from joined data maps each entry to a contact item and then drops deleted
 * ones through filterContacts. Writing back flattens each SyncStatus into a code and a synced
 * flag, and the caller supplies the board id.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

class TagBoardMapper(
    private val teamMemberMapper: TeamMemberMapper,
    private val extendedContactConverter: ContactSyncMapper2
) {

    fun fromColumnLocalDto(columnDto: CollabTagBoardColumnLocalDTO): BoardColumn4 {
        // orderSyncStatus takes its timestamps from state but its status code from
        // _orderSyncStatus, while syncStatus uses the column's own timestamps and _syncStatus.
        return BoardColumn4(
            uuid = columnDto.uuid,
            nextUuid = columnDto.nextUuid,
            title = columnDto.title,
            color = columnDto.color,
            version = columnDto.version,
            sortType = TagUtils.toSortType(columnDto.sortType),
            autoSave = columnDto.autoSave,
            updatedAt = columnDto.updatedAt,
            createdAt = columnDto.createdAt,
            syncStatus = SyncStatus.create(updatedAt = columnDto.updatedAt, createdAt = columnDto.createdAt, status = columnDto._syncStatus.syncStatusCode),
            orderSyncStatus = SyncStatus.create(updatedAt = columnDto.state.updatedAt, createdAt = columnDto.state.createdAt, status = columnDto._orderSyncStatus.syncStatusCode)
        )
    }

    /**
     * Builds the domain column from joined column info and per-entry board and contact data; sync
     * and order-sync states are passed through unchanged.
     */
    fun toColumn(columnDto: TagBoardColumnData): CollabTagBoardColumn {
        return CollabTagBoardColumn(
            uuid = columnDto.columnInfo.uuid,
            nextUuid = columnDto.columnInfo.nextUuid,
            title = columnDto.columnInfo.title,
            color = columnDto.columnInfo.color,
            boardId = columnDto.columnInfo.boardId,
            createdAt = columnDto.columnInfo.createdAt,
            updatedAt = columnDto.columnInfo.updatedAt,
            sortType = columnDto.columnInfo.sortType,
            contacts = filterContacts(columnDto.columnData.mapNotNull {
                // Only the first contact of each entry is used; entries without contacts become
                // null and are dropped by mapNotNull, and a contact with no assignedMember throws
                // a NullPointerException.
                it.contacts.firstOrNull()
                    ?.let { data ->
                        CollabContactTagBoardItem(
                            uuid = it.boardItem.uuid,
                            nextUuid = it.boardItem.nextUuid,
                            columnUuid = columnDto.columnInfo.uuid,
                            contact = extendedContactConverter.toSyncedContact(data),
                            assigned = teamMemberMapper.fromDto(data.assignedMember!!),
                            createdAt = it.boardItem.createdAt,
                            updatedAt = it.boardItem.updatedAt,
                            syncStatus = it.boardItem.syncStatus
                        )
                    }
            }),
            syncStatus = columnDto.columnInfo.syncStatus,
            orderSyncStatus = columnDto.columnInfo.state
        )
    }

    fun filterContacts(linkedContacts: List<CollabContactTagBoardItem>): List<CollabContactTagBoardItem> {
        // The uuids are only checked for emptiness below.
        val deletedUuids = linkedContacts
            .filter { it.syncStatus.state == SyncAction.DELETE || it.contact.isDeleted }
            .map { it.uuid }

        // With nothing deleted the same list is returned, skipping getChain and relinkItems, so
        // order and nextUuid values stay as given.
        if (deletedUuids.isEmpty()) {
            return linkedContacts
        }

        // Example: items A, B marked DELETE and C go through getChain, B is filtered out, and the
        // remaining A and C pass through relinkItems.
        return linkedContacts.getChain().filter { it.syncStatus.state != SyncAction.DELETE && !it.contact.isDeleted }.relinkItems()
    }

    /**
     * The item's contactUuid is the linked contact's uuid.
     */
    fun toItemLocalDto(item: CollabContactTagBoardItemInfo): CollabTagBoardItemLocalDTO {
        // Sync status is stored as the state's code plus the synced flag, with the item's own
        // timestamps.
        return CollabTagBoardItemLocalDTO(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            columnUuid = item.columnUuid,
            contactUuid = item.contactUuid,
            _syncStatus = SyncStatusDTO(
                createdAt = item.createdAt,
                updatedAt = item.updatedAt,
                syncStatusCode = item.syncStatus.state.code,
                isSynced = item.syncStatus.synced
            )
        )
    }

    /**
     * Maps the column's items in order; no items gives an empty list.
     */
    fun toItemLocalDtos(info: ColumnItemInfo) = info.items.map { toItemLocalDto(it) }

    fun toColumnLocalDto(info: BoardColumn4, boardId: Int): CollabTagBoardColumnLocalDTO {
        // sortType is always written as null, and boardId is taken from the parameter, not from
        // info.
        return CollabTagBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            _syncStatus = SyncStatusDTO(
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

    fun toLocalDtoFromInfo(info: ColumnItemInfo, boardId: Int): CollabTagBoardColumnLocalDTO {
        // Same field mapping as toColumnLocalDto, but read from a ColumnItemInfo; sortType is
        // again written as null.
        return CollabTagBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            _syncStatus = SyncStatusDTO(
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
}
