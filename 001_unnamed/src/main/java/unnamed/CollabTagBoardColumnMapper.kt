/*
 * Converts three tag board column sources into CollabTagColumn. toColumnWithOrder also pairs the
 * column with its contact count in a TagInfo.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO

/**
 * All three sources fill the same nine fields in the same order, and sortType always goes through
 * TagUtils.toSortType.
 */
internal class CollabTagBoardColumnMapper {

    /**
     * uuid and orderUuid come from the item itself, and the remaining fields come from its
     * columnInfo.
     */
    fun toColumn(item: CollabTagBoardColumnShortData): CollabTagColumn {
        return CollabTagColumn(
            item.uuid,
            item.orderUuid,
            item.columnInfo.title,
            item.columnInfo.color,
            item.columnInfo.isAutoSave,
            item.columnInfo.updatedAt,
            item.columnInfo.createdAt,
            item.columnInfo.sortType.let(TagUtils::toSortType),
            item.columnInfo.syncStatus
        )
    }

    fun fromLocalDto(item: CollabTagBoardColumnLocalDTO): CollabTagColumn {
        // The local DTO's nextUuid fills the same slot that orderUuid fills in toColumn.
        return CollabTagColumn(
            item.uuid,
            item.nextUuid,
            item.title,
            item.color,
            item.isAutoSave,
            item.updatedAt,
            item.createdAt,
            item.sortType.let(TagUtils::toSortType),
            item.syncStatus
        )
    }

    /**
     * Both uuid and nextUuid come from columnInfo here. contactCount rides alongside the column
     * rather than inside it.
     */
    fun toColumnWithOrder(item: CollabTagBoardColumnWithCount): TagInfo<CollabTagColumn> = TagInfo(
        CollabTagColumn(
            item.columnInfo.uuid,
            item.columnInfo.nextUuid,
            item.columnInfo.title,
            item.columnInfo.color,
            item.columnInfo.isAutoSave,
            item.columnInfo.updatedAt,
            item.columnInfo.createdAt,
            item.columnInfo.sortType.let(TagUtils::toSortType),
            item.columnInfo.syncStatus
        ),
        item.contactCount
    )

}
