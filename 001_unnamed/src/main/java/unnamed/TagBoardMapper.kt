package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardItemLocalDTO

/**
 * Maps tag-board columns and items between local DTOs, sync data and domain models.
 */
class TagBoardMapper(
    private val teamMemberMapper: TeamMemberMapper,
    private val extendedContactConverter: ContactSyncMapper2
) {

    /**
     * Content status takes the column's own timestamps, while order status takes the timestamps
     * from columnDto.state. The two are tracked separately.
     */
    fun fromColumnLocalDto(columnDto: CollabTagBoardColumnLocalDTO): BoardColumn4 {
        return BoardColumn4(
            uuid = columnDto.uuid,
            nextUuid = columnDto.nextUuid,
            title = columnDto.title,
            color = columnDto.color,
            version = columnDto.version,
            type = columnDto.sortType.parseSortType(),
            autoSave = columnDto.isAutoSave,
            updatedAt = columnDto.updatedAt,
            createdAt = columnDto.createdAt,
            syncStatus = SyncStatus.createWithDefaults(updatedAt = columnDto.updatedAt, createdAt = columnDto.createdAt, columnDto.syncStatus.syncStatusCode),
            orderSyncStatus = SyncStatus.createWithDefaults(updatedAt = columnDto.state.updatedAt, createdAt = columnDto.state.createdAt, columnDto.orderSyncStatus.syncStatusCode)
        )
    }

    fun toColumn(columnDto: TagBoardColumnData): CollabTagBoardColumn {
        return CollabTagBoardColumn(
            uuid = columnDto.columnInfo.uuid,
            nextUuid = columnDto.columnInfo.nextUuid,
            title = columnDto.columnInfo.title,
            color = columnDto.columnInfo.color,
            version = columnDto.columnInfo.version,
            createdAt = columnDto.columnInfo.createdAt,
            updatedAt = columnDto.columnInfo.updatedAt,
            sortType = columnDto.columnInfo.sortType,
            contacts = filterContacts(columnDto.columnData.mapNotNull {
                // Only the first contact of each item is used, and items with no contacts are
                // dropped. An item whose contact has no assignedMember throws NullPointerException
                // here.
                it.contacts.firstOrNull()
                    ?.let { data ->
                        CollabContactTagBoardItem(
                            uuid = it.boardItem.uuid,
                            nextUuid = it.boardItem.nextUuid,
                            columnUuid = columnDto.columnInfo.uuid,
                            contact = extendedContactConverter.toContact(data),
                            assignedMember = teamMemberMapper.fromDto(data.assignedMember!!),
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

    /**
     * An entry counts as deleted when either the link or its contact is deleted. With nothing
     * deleted, the input list is returned untouched and in its given order. Otherwise it goes
     * through getChain, loses the deleted entries, and relinkItems runs on the survivors.
     */
    fun filterContacts(linkedContacts: List<CollabContactTagBoardItem>): List<CollabContactTagBoardItem> {
        val deletedUuids = linkedContacts
            .filter { it.isDeleted || it.contact.isDeleted }
            .map { it.uuid }

        if (deletedUuids.isEmpty()) {
            return linkedContacts
        }

        return linkedContacts.getChain().filter { !it.isDeleted && !it.contact.isDeleted }.relinkItems()
    }

    /**
     * The card uuid is the linked contact's uuid.
     */
    fun toItemLocalDto(item: CollabContactTagBoardItemInfo): CollabTagBoardItemLocalDTO {
        return CollabTagBoardItemLocalDTO(
            uuid = item.uuid,
            nextUuid = item.nextUuid,
            columnUuid = item.columnUuid,
            cardUuid = item.contactUuid,
            syncStatus = SyncMetadata(
                createdAt = item.createdAt,
                updatedAt = item.updatedAt,
                state = item.syncStatus.state.code,
                isSynced = item.syncStatus.isSynced
            )
        )
    }

    /**
     * Produces one DTO per item in the same order; no items gives an empty list.
     */
    fun toItemLocalDtos(info: ColumnItemInfo) = info.items.map { toItemLocalDto(it) }

    /**
     * sortType is always written as null here, and boardId comes from the caller, not from the
     * column. The order status keeps its own timestamps apart from the content status.
     */
    fun toColumnLocalDto(info: BoardColumn4, boardId: Int): CollabTagBoardColumnLocalDTO {
        return CollabTagBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            syncStatus = SyncMetadata(
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                state = info.syncStatus.state.code,
                isSynced = info.syncStatus.isSynced
            ),
            state = OrderSyncStatus(
                createdAt = info.orderSyncStatus.createdAt,
                updatedAt = info.orderSyncStatus.updatedAt,
                state = info.orderSyncStatus.state.code,
                isSynced = info.orderSyncStatus.isSynced
            )
        )
    }

    /**
     * Same field mapping as toColumnLocalDto, but taken from a ColumnItemInfo; sortType is
     * likewise always null.
     */
    fun toLocalDtoFromInfo(info: ColumnItemInfo, boardId: Int): CollabTagBoardColumnLocalDTO {
        return CollabTagBoardColumnLocalDTO(
            uuid = info.uuid,
            nextUuid = info.nextUuid,
            title = info.title,
            color = info.color,
            sortType = null,
            boardId = boardId,
            syncStatus = SyncMetadata(
                createdAt = info.createdAt,
                updatedAt = info.updatedAt,
                state = info.syncStatus.state.code,
                isSynced = info.syncStatus.isSynced
            ),
            state = OrderSyncStatus(
                createdAt = info.orderSyncStatus.createdAt,
                updatedAt = info.orderSyncStatus.updatedAt,
                state = info.orderSyncStatus.state.code,
                isSynced = info.orderSyncStatus.isSynced
            )
        )
    }
}
