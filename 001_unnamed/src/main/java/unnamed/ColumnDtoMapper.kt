package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import android.content.Context

class ColumnDtoMapper constructor(context: Context) {

    companion object {
        /**
         * autoSave is false because the board column DTO carries no such flag. sortType is converted
         * through TagUtils.toSortType().
         */
        fun toColumn(columnDto: CollabBoardColumnLocalDTO) =
            CollabColumnInfo(
                uuid = columnDto.uuid,
                nextUuid = columnDto.nextUuid,
                color = columnDto.color,
                autoSave = false,
                title = columnDto.title,
                sortType = TagUtils.toSortType(columnDto.sortType),
                createdAt = columnDto.createdAt,
                updatedAt = columnDto.updatedAt
            )
    }
}
